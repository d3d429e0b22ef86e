/*
 * An empty subclass that binds AsyncResult's type argument to ArrayList of PageTemplate.
 */
package com.ui.activity;

import java.util.ArrayList;

import unnamed.AsyncResult;
import unnamed.PageTemplate;

class EntryListTypeToken extends AsyncResult<ArrayList<PageTemplate>> {
    public EntryListTypeToken() {}
}
