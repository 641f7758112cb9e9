package com.BellaNor.Alluarjunphotoeditorframes.tools;

/** The tool panel an editor screen has open; NONE when only the tool bar shows. */
public enum ToolType {
    NONE,
    BRUSH,
    ADJUST,
    FILTER,
    OVERLAY
}
