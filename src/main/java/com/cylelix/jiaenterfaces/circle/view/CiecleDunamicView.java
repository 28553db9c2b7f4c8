/*
 * Callback pair for a circle-label request: the label bean on success, an error string on failure.
 */
package com.cylelix.jiaenterfaces.circle.view;

import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;

public interface CiecleDunamicView {

    void  getCircleLabelSuccess(CircleLabelBean circleLabelBeans);

    void  getCircleLabelFail(String error);
}
