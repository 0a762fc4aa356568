/*
 * Holds one mutable static list that the whole process shares.
 */
package co.cymebex.mian.picture;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖、认证时已选图片的路径（最多9张）
 */
public class Bimp {

    public static List<String> drr = new ArrayList<String>();
}
