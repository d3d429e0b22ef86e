/*
 * An empty subclass that binds AsyncResult's type argument to ArrayList of TemplateInfo.
 */
package com.ui.activity;

import java.util.ArrayList;

import unnamed.AsyncResult;
import unnamed.TemplateInfo;

class ItemListTypeToken extends AsyncResult<ArrayList<TemplateInfo>> {
    public ItemListTypeToken() {}
}
