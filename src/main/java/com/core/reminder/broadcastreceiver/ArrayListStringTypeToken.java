/*
 * Empty subclass whose generic superclass keeps ArrayList<String> readable at runtime.
 */
package com.core.reminder.broadcastreceiver;

import java.util.ArrayList;

import unnamed.AsyncResult;

class ArrayListStringTypeToken extends AsyncResult<ArrayList<String>> {
    public ArrayListStringTypeToken() {}
}
