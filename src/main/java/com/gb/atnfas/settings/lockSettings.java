package com.gb.atnfas.settings;

/**
 * Adds nothing, so it has exactly the behavior of BaseCompatSettings.
 */
public class lockSettings extends BaseCompatSettings {
}
