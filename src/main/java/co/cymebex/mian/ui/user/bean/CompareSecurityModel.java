/*
 * Adds no fields or methods to BaseModel, so it carries only what BaseModel declares.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

public class CompareSecurityModel extends BaseModel {
}
