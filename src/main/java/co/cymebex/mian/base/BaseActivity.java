package co.cymebex.mian.base;

import com.mireren.base.ActivitySupport;

/**
 * Base of the program's own screens, on top of the library's {@link ActivitySupport}.
 */
public class BaseActivity extends ActivitySupport {
}
