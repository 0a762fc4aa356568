package co.cymebex.mian.base;

import com.mireren.base.FragmentSupport;

import java.util.Map;

import co.cymebex.mian.net.HttpIntent;

/**
 * Base of the program's own fragments, on top of the library's {@link FragmentSupport}.
 */
public abstract class BaseFragment extends FragmentSupport {

    /**
     * Posts the parameters to the address, signed; the answer comes back in onSucceedV2 /
     * onFailedV2 under the given code. No loading dialog: the fragments show their own refresh.
     */
    public void baseNet(int what, Map<String, String> params, String url, Class<?> modelClass) {
        requestV2(what, HttpIntent.getInstance().netPostParams(params, url, context), true, false, modelClass);
    }
}
