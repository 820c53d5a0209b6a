/*
 * Carries what one page shows: named string fields in a map, and an ordered list of DefaultGrid
 * tables read back by their insertion position. Calling addField with a name already present
 * replaces its value. getFieldList returns the live map, so changes made through it show in
 * getValue.
 */
package com.bralalio.km.base.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PageObject {

    private HashMap fieldMap = new HashMap();  //存放页面简单变量
    ArrayList gridList = new ArrayList();

    public PageObject()
    {
    }

    public void addGrid(DefaultGrid dg)
    {
        gridList.add(dg);
    }

    public int getGridSize()
    {
        return gridList.size();
    }

    public DefaultGrid getGrid(int index)
    {
       return (DefaultGrid)gridList.get(index);
    }

    public void addField(String fieldName,String value)
    {
        fieldMap.put(fieldName,value);
    }


    public String getValue(String fieldName)
    {
        return (String)fieldMap.get(fieldName);
    }

    public Map getFieldList()
    {
        return fieldMap;
    }

}
