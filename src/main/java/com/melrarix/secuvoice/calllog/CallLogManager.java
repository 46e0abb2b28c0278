/*
 * Holds a change listener and creates the native call log controller on the first getController
 * call, passing that listener in. The listener must be set before that first call, because later
 * changes to the field do not reach a controller that already exists.
 */
package com.melrarix.secuvoice.calllog;

import com.melrarix.secuvoice.melrarix.IdentifierListConverter;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.core.CoreHelper;

public class CallLogManager {

    private static final String TAG = CallLogManager.class.getSimpleName();

    CallLogChangeListener listener;
    IdentifierListConverter converter;
    CalllogController controller;

    public final CalllogController getController() {
        if (controller == null) {
            controller = CoreHelper.createCalllogController(listener);
        }
        return controller;
    }

}
