package com.quasalin.unitybase;

import static org.junit.Assert.assertEquals;

import com.quasalin.unitybase.util.Util;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TextHelpersTest {
    @Test
    public void joinsAndFormatsPrices() {
        assertEquals("a-b-c", ICenter.strJoin("-", "a", "b", "c"));
        assertEquals("a,b", Util.strJoin(",", "a", "b"));
        assertEquals("5.00", ICenter.formatPrice(5));
        assertEquals("0.50", ICenter.formatPrice(0.5f));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ICenter.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("=====a-b-c", printed.toString().trim());
    }
}
