/*
 * Reads a two-document XML configuration and expands it into rows of named values. startReadConfig
 * loads a driver document, follows its configFile attribute to a mapping document, and then
 * resolves path expressions against the driver document's root for each valueClass, list and
 * twoList entry in the mapping. Paths take the form "a->b->c.attr": segments are separated by
 * "->", the first names the root itself, and the text after a dot names the attribute to read. The
 * getValues overloads count repeated elements so startReadConfig knows how many rows to build. The
 * indexed getValue overloads then read one row at a time at the same sibling positions.
 */
package com.bralalio.km.base.util.transdata;

import com.bralalio.km.base.logger.Logger;
import com.bralalio.km.base.util.XMLUtil;

import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Inherits getDocument and getStringAttribute from XMLUtil; all document loading and attribute
 * reads in this class go through them.
 */
public class ParseConfig extends XMLUtil{
    private static Logger log = Logger.getLogger(ParseConfig.class) ;

    private ParseConfig(){
    }
    
    /**
     * Each call returns a fresh instance; the only state shared between instances is the static
     * logger.
     */
    public static ParseConfig getInstance(){
        return new ParseConfig();
    }
    
    /**
     * Returns false when the driver document gives no configFile value, or when a top-level
     * valueClass path has neither "." nor "->"; otherwise it walks every section, printing each
     * resolved name/value pair to standard output, and returns true. Exceptions from loading the
     * documents or from the path walks propagate to the caller.
     */
    protected boolean startReadConfig(String configFile)throws Exception{
        Document document = getDocument(configFile);
        Element root = document.getRootElement();
        
        String sourceFile = getStringAttribute(root,"configFile");
        System.out.println(configFile+"对应的配置文件为:"+sourceFile);
        
        // The mapping document is optional: an empty or null configFile value stops here with
        // false, before any second file is opened.
        if("".equals(sourceFile)||sourceFile==null){
            return false;
        }
        
        // The mapping file name is taken relative to this fixed directory, while the driver
        // document is opened from whatever path the caller passes.
        String sourceFilePath = "c:/test/";
        Document configDocument = getDocument(sourceFilePath+sourceFile);	
        Element configRoot = configDocument.getRootElement();
        
        String dataSourceName = getStringAttribute(configRoot,"dataSourceName");
        
        // Top-level valueClass entries each yield one value. Their paths are resolved against
        // root, the driver document, not against configRoot, which only supplies the definitions.
        List valueClassList = configRoot.getChildren("valueClass");
        Element element = null;
        HashMap valuesMap = new HashMap();
        for(int i=0;i<valueClassList.size();i++){
        	element = (Element)valueClassList.get(i);
        	String valueClassName = getStringAttribute(element,"name");
        	String valueClassValue = getStringAttribute(element,"value");
        
            // One malformed entry aborts the whole read with false, even after earlier entries
            // have already been resolved and printed.
            if(valueClassValue.indexOf(".")==-1&&valueClassValue.indexOf("->")==-1){
                log.warn("valueClass的value的格式错误!");
                return false;    
            }
            
            // For the value "cfg->db.url", this walks root.getChild("db") and returns its url
            // attribute.
            valueClassValue = getValue(root,valueClassValue);
            
            valuesMap.put(valueClassName,valueClassValue);
            
            System.out.println("valueClassName = "+valueClassName+",valueClassValue = "+valueClassValue);
         
        }
        
        List list = configRoot.getChildren("list");
        
        List cols = new Vector();
        
        Element valueClassElement =null;
        HashMap colsMap = new HashMap();
        // First pass over list entries: the path of each list's first valueClass decides how many
        // rows the list has, and the count is stored as a string under the list's name. A list
        // with no valueClass child fails at get(0) with IndexOutOfBoundsException.
        for(int i=0;i<list.size();i++){
        	element = (Element)list.get(i);
        	String name = getStringAttribute(element,"name");
        	
//          得到list
        	valueClassList = element.getChildren("valueClass");
        	valueClassElement = (Element)valueClassList.get(0);
        	String valueClassValue = getStringAttribute(valueClassElement,"value");
        	// Counting ignores the attribute after the dot; only the element names along the path
        	// matter.
        	int values = getValues(root,valueClassValue);
//          得到list
        	
        	colsMap.put(name,values+"");
        }
        // Second pass builds one map per row k, with every valueClass of the list resolved at
        // sibling position k of its last segment. A path whose repeated element has fewer siblings
        // than the count throws IndexOutOfBoundsException.
        for(int i=0;i<list.size();i++){
        	element = (Element)list.get(i);
        
        	String name = getStringAttribute(element,"name");
        	// Every name was stored by the first pass, but if two list entries share a name, both
        	// use the count of the later one.
        	int values = new Integer((String)colsMap.get(name)).intValue();
            
        	valueClassList = element.getChildren("valueClass");
//          插值
            for(int k=0;k<values;k++){
                HashMap tempMap = new HashMap();
            	for(int j=0;j<valueClassList.size();j++){
            	    valueClassElement =(Element)valueClassList.get(j);
                    String valueClassName = getStringAttribute(valueClassElement,"name");
                    String valueClassValue = getStringAttribute(valueClassElement,"value");
                    
                    valueClassValue = getValue(root,valueClassValue,k);	
                                    
                    tempMap.put(valueClassName,valueClassValue);       
                               
                    System.out.println("valueClassName = "+valueClassName+",valueClassValue = "+valueClassValue); 
                }
//          插值
                cols.add(tempMap);
            }
        }
        
//        得到二重的list
        List twoList = configRoot.getChildren("twoList");
        Element itemElement =null;
        HashMap twoListValuesMap = new HashMap();
        // A twoList nests inside a list: upListName must match a list name, and that list's row
        // count sets how many outer positions exist. An unknown name yields null from colsMap, and
        // the Integer constructor then throws NumberFormatException.
        for(int i=0;i<twoList.size();i++){
            element = (Element)twoList.get(i);
        	String name = getStringAttribute(element,"name");
        	String upListName = getStringAttribute(element,"upListName");
            int values2 = new Integer((String)colsMap.get(upListName)).intValue();
            int values = 0;
            HashMap tempMap = new HashMap();
            for(int j=0;j<values2;j++){
//          	 得到list
            	valueClassList = element.getChildren("valueClass");
            	valueClassElement = (Element)valueClassList.get(0);
            	String valueClassValue = getStringAttribute(valueClassElement,"value");
            	// Counts the inner rows under outer position j; for "cfg->groups->group->row.v"
            	// with j=1, that is the number of row children of the second group element.
            	values = getValues(root,valueClassValue,j);
//          得到list
                tempMap.put(j+"",values+"");
            }
            
            // Maps the twoList name to its inner counts, keyed by outer index as strings, e.g.
            // {"0":"3","1":"2"} when the first group has three rows and the second has two.
            twoListValuesMap.put(name,tempMap);
        }

//        插值        
        List twoColsList = new Vector();
        for(int i=0;i<twoList.size();i++){
            element = (Element)twoList.get(i);
        	String name = getStringAttribute(element,"name");
            String upListName = getStringAttribute(element,"upListName");
            HashMap tempHashMap = (HashMap)twoListValuesMap.get(name);
            int values2 = new Integer((String)colsMap.get(upListName)).intValue();
        	valueClassList = element.getChildren("valueClass");
            // Rows are built in outer-then-inner order: with the counts above, they come out as
            // (0,0), (0,1), (0,2), (1,0), (1,1).
            for(int l=0;l<values2;l++){
                int values = new Integer((String)tempHashMap.get(l+"")).intValue();

        	    for(int k=0;k<values;k++){
                    HashMap tempMap = new HashMap();
            	    for(int j=0;j<valueClassList.size();j++){
            		    valueClassElement = (Element)valueClassList.get(j);
            
                        String valueClassName = getStringAttribute(valueClassElement,"name");
                        String valueClassValue = getStringAttribute(valueClassElement,"value");
                        // Each path is read at outer position l and inner position k of its last
                        // two segments, the same positions getValues used for counting.
                        valueClassValue = getValue(root,valueClassValue,l,k);
                                            
                        tempMap.put(valueClassName,valueClassValue);            

                        System.out.println("valueClassName = "+valueClassName+",valueClassValue = "+valueClassValue); 
                    }
                    twoColsList.add(tempMap);
            	} 
            }
    	}
//        插值        
//        得到二重的list

        List operList = configRoot.getChildren("oper");
        Element operElement =null;
        // For each oper entry, name and listName are read, and afterHandlerClass is read with ""
        // passed as its default.
        for(int i=0;i<operList.size();i++){
        	operElement = (Element)operList.get(i);
        	String name = getStringAttribute(operElement,"name");
        	String afterHandlerClass = getStringAttribute(operElement,"afterHandlerClass","");
        	String listName = getStringAttribute(operElement,"listName");

        }

        return true;
    }
    
    //按"a->b->c.属性名"或"a.属性名"形式的路径取属性值，"->"整体作分隔符
    private String getValue(Element root,String valueClassValue){
        HashMap eltMap = new HashMap();
        StringTokenizer token = null;
        int key = 0;
        // Arrow paths: "->" becomes a space, so the tokens are the segments. A dot inside a
        // segment splits off the attribute name, and the last dotted segment sets it.
        if(valueClassValue.indexOf("->")!=-1){
            token = new StringTokenizer(valueClassValue.replaceAll("->", " "), " ");
            while (token.hasMoreTokens()) {
                String tempEltName = token.nextToken();
                if(tempEltName.indexOf(".")!=-1){
                    valueClassValue= tempEltName.substring(tempEltName.indexOf(".") + 1);
                    tempEltName= tempEltName.substring(0,tempEltName.indexOf("."));
                }
                eltMap.put(++key+"",tempEltName);

                System.out.println(key+":"+tempEltName);
            }
            // Key 1 is the root's own name and is skipped, so the walk starts at key 2. Each step
            // takes the first child of that name, and the last step reads the attribute with "" as
            // its default. For example, "a->b->c.id" gives {1:a, 2:b, 3:c}, then
            // root.getChild("b").getChild("c") and its id attribute.
            Element tempElt = root; 
            String tempEltName = "";
            for(int j=2;j<=eltMap.size();j++){
                if(j!=eltMap.size()){
                    tempEltName = (String)eltMap.get(j+"");
                    tempElt = tempElt.getChild(tempEltName);                
                }else{
                    tempEltName = (String)eltMap.get(j+"");
                    tempElt = tempElt.getChild(tempEltName);                 
                    valueClassValue = getStringAttribute(tempElt,valueClassValue,"");
                }
            }  
        }else if(valueClassValue.indexOf(".")!=-1){
            valueClassValue = valueClassValue.substring((valueClassValue.indexOf(".")+1));
            valueClassValue = getStringAttribute(root,valueClassValue);	
        }  
        return valueClassValue;
    }
    
    /**
     * Same walk, except that the last segment selects the index-th sibling of that name; this is
     * how startReadConfig reads row k of a list. An index past the sibling count throws
     * IndexOutOfBoundsException.
     */
    private String getValue(Element root,String valueClassValue,int index){
        HashMap eltMap = new HashMap();
        StringTokenizer token = null;
        int key = 0;
        if(valueClassValue.indexOf("->")!=-1){
            token = new StringTokenizer(valueClassValue.replaceAll("->", " "), " ");
            while (token.hasMoreTokens()) {
                String tempEltName = token.nextToken();
                if(tempEltName.indexOf(".")!=-1){
                    valueClassValue= tempEltName.substring(tempEltName.indexOf(".") + 1);
                    tempEltName= tempEltName.substring(0,tempEltName.indexOf("."));
                }
                eltMap.put(++key+"",tempEltName);

                System.out.println(key+":"+tempEltName);
            }
            Element tempElt = root; 
            String tempEltName = "";
            for(int j=2;j<=eltMap.size();j++){
                if(j!=eltMap.size()){
                    tempEltName = (String)eltMap.get(j+"");
                    tempElt = tempElt.getChild(tempEltName);                
                }else{
                    tempEltName = (String)eltMap.get(j+"");
                    List tempList = tempElt.getChildren(tempEltName);
                    tempElt = (Element)tempList.get(index);                   
                    valueClassValue = getStringAttribute(tempElt,valueClassValue,"");
                }
            }               
        }else if(valueClassValue.indexOf(".")!=-1){
            valueClassValue = valueClassValue.substring((valueClassValue.indexOf(".")+1));
            valueClassValue = getStringAttribute(root,valueClassValue);
        }  
        return valueClassValue;
    }
    
    /**
     * Indexed on the last two segments: the second-to-last picks the index-th sibling and the last
     * picks the index2-th beneath it. For "a->b->g->r.v" with index 1 and index2 0, this is
     * root.getChild("b").getChildren("g").get(1).getChildren("r").get(0), attribute v. With only
     * two segments, the walk reaches the last one at once and only index2 applies.
     */
    private String getValue(Element root,String valueClassValue,int index,int index2){
        HashMap eltMap = new HashMap();
        StringTokenizer token = null;
        int key = 0;
        if(valueClassValue.indexOf("->")!=-1){
            token = new StringTokenizer(valueClassValue.replaceAll("->", " "), " ");
            while (token.hasMoreTokens()) {
                String tempEltName = token.nextToken();
                if(tempEltName.indexOf(".")!=-1){
                    valueClassValue= tempEltName.substring(tempEltName.indexOf(".") + 1);
                    tempEltName= tempEltName.substring(0,tempEltName.indexOf("."));
                }
                eltMap.put(++key+"",tempEltName);

                System.out.println(key+":"+tempEltName);
            }
            
            Element tempElt = root; 
            String tempEltName = "";
            for(int j=2;j<=eltMap.size();j++){
                if(j!=eltMap.size()){
                    tempEltName = (String)eltMap.get(j+"");
                        if(j==(eltMap.size()-1)){
                            List tempList = tempElt.getChildren(tempEltName);
                            tempElt = (Element)tempList.get(index);
                        }else{
                            tempElt = tempElt.getChild(tempEltName);                
                        }
                }else{
                    tempEltName = (String)eltMap.get(j+"");
                    List tempList = tempElt.getChildren(tempEltName);
                    tempElt = (Element)tempList.get(index2);                   
                    valueClassValue = getStringAttribute(tempElt,valueClassValue,"");
                }
            }      
            
        }else if(valueClassValue.indexOf(".")!=-1){
            valueClassValue = valueClassValue.substring((valueClassValue.indexOf(".")+1));
            valueClassValue = getStringAttribute(root,valueClassValue);
        }
        return valueClassValue;
    }
    
    //返回路径最后一级元素的个数
    private int getValues(Element root,String valueClassValue){
        HashMap eltMap = new HashMap();
        StringTokenizer token = null;
        int key = 0;
        List resultList = new Vector();
        // Unlike getValue, this tokenises without checking for an arrow. A dotted path with no
        // arrow is therefore a single segment, the walk never runs, and the result is 0.
        token = new StringTokenizer(valueClassValue.replaceAll("->", " "), " ");
        while (token.hasMoreTokens()) {
            String tempEltName = token.nextToken();
            if(tempEltName.indexOf(".")!=-1){
                valueClassValue= tempEltName.substring(tempEltName.indexOf(".") + 1);
                tempEltName= tempEltName.substring(0,tempEltName.indexOf("."));
            }
            eltMap.put(++key+"",tempEltName);
        }
        Element tempElt = root; 
        String tempEltName = "";
        // Intermediate segments follow the first matching child; the last segment is counted
        // rather than read. So "a->b->item.id" yields
        // root.getChild("b").getChildren("item").size().
        for(int j=2;j<=eltMap.size();j++){
            if(j!=eltMap.size()){
                tempEltName = (String)eltMap.get(j+"");
                tempElt = tempElt.getChild(tempEltName);                
            }else{
                tempEltName = (String)eltMap.get(j+"");
                resultList = tempElt.getChildren(tempEltName);                
            }
        }          
                
        return resultList.size();
    }
    
    /**
     * Counts the last segment's elements beneath the index-th sibling of the second-to-last
     * segment. These are the same positions getValue(root, path, index, index2) reads, so a
     * twoList's inner counts line up with its reads.
     */
    private int getValues(Element root,String valueClassValue,int index){
        HashMap eltMap = new HashMap();
        StringTokenizer token = null;
        int key = 0;
        List resultList = new Vector();

        token = new StringTokenizer(valueClassValue.replaceAll("->", " "), " ");
        while (token.hasMoreTokens()) {
            String tempEltName = token.nextToken();
            if(tempEltName.indexOf(".")!=-1){
                valueClassValue= tempEltName.substring(tempEltName.indexOf(".") + 1);
                tempEltName= tempEltName.substring(0,tempEltName.indexOf("."));
            }
            eltMap.put(++key+"",tempEltName);
        }
            
            Element tempElt = root; 
            String tempEltName = "";
            for(int j=2;j<=eltMap.size();j++){
                if(j!=eltMap.size()){
                    tempEltName = (String)eltMap.get(j+"");
                    if(j==(eltMap.size()-1)){
                        List tempList = tempElt.getChildren(tempEltName);
                        tempElt = (Element)tempList.get(index);
                    }else{
                        tempElt = tempElt.getChild(tempEltName);                
                    }
                }else{
                    tempEltName = (String)eltMap.get(j+"");
                    resultList = tempElt.getChildren(tempEltName);                  
                }
            }              

        return resultList.size();
    }
    
    /**
     * Runs the parser against a fixed driver file on the local disk and discards the boolean
     * result.
     */
    public static void main(String[] args)throws Exception{
        ParseConfig parseConfig = ParseConfig.getInstance();
        parseConfig.startReadConfig("c:/test/cigDateProduce.xml");
    }  
}
