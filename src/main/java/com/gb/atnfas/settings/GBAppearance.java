package com.gb.atnfas.settings;

/**
 * No members of its own; everything comes from BaseCompatSettings.
 */
public class GBAppearance extends BaseCompatSettings {
}
