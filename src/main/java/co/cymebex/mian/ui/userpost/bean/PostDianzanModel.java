/*
 * BaseModel subclass that declares nothing of its own beyond what BaseModel gives.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class PostDianzanModel extends BaseModel {
}
