package com.weltara.sdk.mufsdk;

/**
 * 功能描述：用来索引资源，方便引用<br>
 */
public final class R {
    private R(){}

    public static final class string{
        private string(){}
        public static final int place_holder =2131492935;// 占位用的资源
    }


    public static final class layout{
        private layout(){}
        public final static int layout_dialog =2131361836;
    }

    public static final class id{
        private id(){}

        public final static int deletefile = 2131165352;// 删除日志文件;
        public final static int closelogview = 2131165331;//关闭日志输出框
        public final static int txtTitle = 2131165468;//用于展示输出日志的标题
        public final static int txtContent = 2131165467;//用于展示输出日志的内容

        public final static int topLayout = 2131165465;//用来显示标题的日志View
        public final static int contentLayout  = 2131165345;//用来展示内容的日志View
        public final static int bottomLayout = 2131165311;//用来显示按钮的日志View
    }
}
