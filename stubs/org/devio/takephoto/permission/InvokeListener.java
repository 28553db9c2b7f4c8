// Replacement for TakePhoto's InvokeListener: the screen's permission check before each TakePhoto
// call; WAIT holds the call back.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
