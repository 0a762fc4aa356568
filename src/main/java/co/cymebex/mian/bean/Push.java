package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * The answer to getispushstatus; callers read only the envelope.
 */
public class Push extends BaseModel {
}
