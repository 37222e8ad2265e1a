/*
 * Action subclass of BaseAction whose init and loadTree accept an IActionContext and have empty
 * bodies.
 */
package com.sollarex.web.action;

import com.sollarex.web.exception.FrameException;

public class TestAction extends BaseAction {

    public TestAction() {

    }

    public void init(IActionContext context) throws FrameException {
    }

    public void loadTree(IActionContext context) {

    }
}
