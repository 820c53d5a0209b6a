/*
 * Passes each log call to LoggerAbstract and also copies it into per-thread text buffers. Four
 * static Hashtables map the current thread's name to a StringBuffer. Every level is added to the
 * all-map, and warn, error and fatal also go to their own map, while debug and info go only to the
 * all-map. The getters return the calling thread's collected text, or "" when nothing was
 * recorded, and clearTreadMsg drops that thread's buffers from all four maps. Since the maps are
 * static and keyed by name, all instances share them, and the text stays until cleared.
 */
package com.bralalio.km.base.logger;

import com.bralalio.km.base.util.DateUtility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Map;

public abstract class ThreadLogger extends LoggerAbstract {

    /**
     * Static, so shared by every ThreadLogger instance; Hashtable synchronizes each single get or
     * put.
     */
    private static Map warnMsgMap = new Hashtable();

    private static Map errorMsgMap = new Hashtable();

    private static Map fatalMsgMap = new Hashtable();

    private static Map allMsgMap = new Hashtable();

    protected ThreadLogger(String name) {
        super(name);
    }

    public void error(Object msg) {
        super.error(msg);

        appendTreadLog(msg,null,"error");
    }

    public void error(Object msg, Throwable t) {
        super.error(msg, t);
        appendTreadLog(msg,t,"error");
    }

    public void warn(Object msg) {
        super.warn(msg);

        appendTreadLog(msg,null,"warn");
    }

    public void warn(Object msg, Throwable t) {
        super.warn(msg, t);
        appendTreadLog(msg,t,"warn");
    }


    public void fatal(Object msg) {
        super.fatal(msg);

        appendTreadLog(msg,null,"fatal");
    }

    public void fatal(Object msg, Throwable t) {
        super.fatal(msg, t);

        appendTreadLog(msg,t,"fatal");
    }

    public void debug(Object msg) {
        super.debug(msg);
        appendTreadLog(msg,null,"debug");
    }

    public void debug(Object msg, Throwable t) {
        super.debug(msg, t);

        appendTreadLog(msg,t,"debug");
    }

    public void info(Object msg) {
        super.info(msg);

        appendTreadLog(msg,null,"info");
    }

    public void info(Object msg, Throwable t) {
        super.info(msg, t);

        appendTreadLog(msg,t,"info");
    }

    private void appendTreadLog(Object msg,Throwable t,String type){
       // Every level is recorded here first, so the all-map keeps the full sequence across levels.
       addMapMsg(allMsgMap,msg,t,type);

       if("debug".equals(type) || "info".equals(type)){
            //可忽略
       }else if("warn".equals(type)){
            addMapMsg(warnMsgMap,msg,t,type);
       }else if("error".equals(type)){
            addMapMsg(errorMsgMap,msg,t,type);
       }else if("fatal".equals(type)){
           addMapMsg(fatalMsgMap,msg,t,type);
       }
    }

    private void addMapMsg(Map map,Object msg,Throwable t,String type){
        // Keyed by the thread's name, so threads that carry the same name share one buffer.
        String tName = Thread.currentThread().getName();
        StringBuffer sb = (StringBuffer)map.get(tName);
        // The first message from a thread creates and registers its buffer; later messages append
        // to it.
        if(sb == null){
              sb = new StringBuffer();
              map.put(tName,sb);
        }
        String statckTrace = "";
        if(t != null)
          statckTrace = getStackTrace(t);
        // Each entry is the timestamp, the upper-cased level, the message, CRLF, then any stack
        // trace, e.g. "<timestamp> WARN disk low\r\n".
        String appendStr = DateUtility.getPattenDate("yyyy-MM-dd HH:mm:ss,SSS");
        appendStr += " " + type.toUpperCase() + " ";

        sb.append(appendStr).append(msg).append("\r\n").append(statckTrace);
    }

    private String getMsgStr(String type){
       Map map = null;
       // Only warn, error, fatal and all are known; any other type, including debug or info,
       // returns "".
       if("warn".equals(type))
            map = warnMsgMap;
       else if("error".equals(type))
            map = errorMsgMap;
       else if("fatal".equals(type))
            map = fatalMsgMap;
       else if("all".equals(type))
            map = allMsgMap;
       else
         return "";
       String tName = Thread.currentThread().getName();
       StringBuffer sb = (StringBuffer)map.get(tName);
       // A thread with no recorded messages gets "" rather than null.
       if(sb == null)
          sb = new StringBuffer();
       return sb.toString();
    }

    public String getThreadWarnMsg(){
       return getMsgStr("warn");
    };

    public String getThreadErrorMsg(){
       return getMsgStr("error");
    };

    public String getThreadFatalMsg(){
      return getMsgStr("fatal");
    };

    public String getTreadAllMsg(){
      return getMsgStr("all");
    };

    public void clearTreadMsg(){
         // Each buffer is removed from its map and then emptied with setLength(0), for all four
         // maps.
         String tName = Thread.currentThread().getName();
         StringBuffer sb = (StringBuffer)warnMsgMap.remove(tName);
         if(sb != null){
           sb.setLength(0);
           sb = null;
         }
         sb = (StringBuffer)errorMsgMap.remove(tName);
          if(sb != null){
           sb.setLength(0);
           sb = null;
         }
           sb = (StringBuffer)fatalMsgMap.remove(tName);
          if(sb != null){
           sb.setLength(0);
           sb = null;
         }
           sb = (StringBuffer)allMsgMap.remove(tName);
          if(sb != null){
           sb.setLength(0);
           sb = null;
         }
    }

      private static String getStackTrace(Throwable throwable) {
        // printStackTrace writes the full trace text, including causes, into the StringWriter,
        // which is returned as a string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }


}
