package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * Adds no members to BaseModel, so only its type tells it apart.
 */
public class SetUserPayPasswordModel extends BaseModel {
}
