package com.lanmenex.sdkbase;

/**
 * Adds nothing; all behaviour comes from the base class.
 */
public class GameApplication extends com.quasalin.unitybase.GameApplication {
}
