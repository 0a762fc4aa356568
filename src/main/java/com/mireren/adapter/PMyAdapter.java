package com.mireren.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker's selection: paths of the pictures picked, shared by the screens that read
 * and clear it.
 */
public class PMyAdapter {

    public static List<String> mSelectedImage = new ArrayList<>();
}
