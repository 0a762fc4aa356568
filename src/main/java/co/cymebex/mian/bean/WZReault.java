package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * The answer to adding or updating a violation-query car; callers read only the envelope.
 */
public class WZReault extends BaseModel {
}
