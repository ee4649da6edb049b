package com.mirorix.mandarin.main;

/**
 * The chat frame's write action, which opens the native editor for a message.
 */
public interface ChatWriter {
}
