package com.bralalio.km.base.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>Title: 对字符串操作的一些方法</p>
 * <p>Description: 类StringUtil </p>
 */
public class StringUtil {

    public static String replace(String oldString, String oldPart, String newPart) {
        return replace(oldString, oldPart, newPart, true);
    }

    public static String replace(String oldString, String oldPart, String newPart, boolean isCaseSensitive) {

        String tempStr = "";
        String tempPart = "";
        // A null or blank oldPart, or a null newPart, returns oldString unchanged. An empty
        // oldPart would be found at 0 on every pass and never end.
        if (oldPart == null || oldPart.trim().equals("") || newPart == null) {
            return oldString;
        }

        if(isCaseSensitive){//大小写敏感
          // When newPart contains oldPart, each rescan would find it again in the inserted text.
          // The replacement goes through a marker instead, the noncharacter U+FFFF, which neither
          // oldPart nor oldString may contain.
          if (newPart.indexOf(oldPart) != -1) {
              tempPart = "\uFFFF";
              tempStr = StringUtil.replace(oldString, oldPart, tempPart);
              return StringUtil.replace(tempStr, tempPart, newPart);
          }
          // Each pass rescans from the start, so matches formed by inserted text and its
          // neighbours are replaced too: replace("aaa", "aa", "a") gives "a".
          while (oldString.indexOf(oldPart) != -1) {
              oldString = oldString.substring(0, oldString.indexOf(oldPart)) + newPart +
                  oldString.substring(oldString.indexOf(oldPart) + oldPart.length(), oldString.length());
          }
      }else{//大小写不敏感
        if (StringUtil.indexOfNotCaseSensitive(newPart, oldPart) !=-1) {
          tempPart = "\uFFFF";
          tempStr = StringUtil.replace(oldString, oldPart, tempPart,false);
          return StringUtil.replace(tempStr, tempPart, newPart,false);
        }
        // The index is found in lowercased copies and applied to the original.
        while (StringUtil.indexOfNotCaseSensitive(oldString, oldPart) != -1) {
          int index = StringUtil.indexOfNotCaseSensitive(oldString, oldPart);
          oldString = oldString.substring(0,index) + newPart +
              oldString.substring(index + oldPart.length(), oldString.length());
      }
      }
        return oldString;
    }

    public static int indexOfNotCaseSensitive(String oldStr,String matchStr){
      return oldStr.toLowerCase().indexOf(matchStr.toLowerCase());
    }

    /**
     * @function
     * @param statement  一定要是整句
     * @param elementName 一定要是属性名
     * @return 语句statement中elementValue的值
     */
    public static String getElementValue(String statement, String elementName) {
        String strTemp = "";
        String returnStr = "";
        int index = 0;

        // Quoted value in one token: '"123">' gives 123. Quoted value spread over tokens: the
        // tokens are joined with one space, so value="a b" gives "a b". An unquoted value is the
        // first whitespace-separated token.
        if (!StringUtil.matches(true, statement, elementName)) {
            throw new IllegalArgumentException("语句:\"" + statement + "\"无匹配元素:" + elementName);
        }

        index = StringUtil.matchesIndex(true, statement, elementName);
        strTemp = statement.substring(index + elementName.length());

        if (!strTemp.trim().startsWith("=")) {
            throw new IllegalArgumentException("语句:" + statement + "中的元素:" + elementName + "后面无\"=\"");
        }

        //获得"="与第一值之间的内容
        strTemp = strTemp.substring(strTemp.indexOf("=") + 1).trim();

        StringTokenizer st = new StringTokenizer(strTemp);
        if (!st.hasMoreTokens()) {
            throw new IllegalArgumentException("语句:" + statement + "中的元素:" + elementName + "后面无值");
        }
        returnStr = st.nextToken();

        if (returnStr.indexOf("\"") == -1) {
            return returnStr;
        }
        if (StringUtil.occurTimes(returnStr, "\"") <= 1) { //引号内的值跨越多个单词
            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                if (temp.indexOf("\"") != -1) {
                    temp = temp.substring(0, temp.indexOf("\""));
                    returnStr = returnStr + " " + temp;
                    break;
                } else {
                    returnStr = returnStr + " " + temp;
                }
            }
            //除去引号
            returnStr = returnStr.substring(1);
            return returnStr;
        } else { //值与引号在同一单词内
            returnStr = returnStr.substring(1, returnStr.indexOf("\"", 1));
        }
        return returnStr;
    }

    /**
     *@function
     *@param ignoreCase 是否忽略大小写
     *@param str1
     *@param str2
     *@return str1中包含str2的个数
     */
    public static int occurTimes(boolean ignoreCase, String str1, String str2) {
        // Counts non-overlapping occurrences: "aaaa" and "aa" give 2. A null or empty argument
        // gives 0.
        int cnt = 0;
        int x = 0;
        int y = 0;
        int sz = 0;
        if (IsNullOrEmpty(str1) || IsNullOrEmpty(str2)) {
            return 0;
        }
        if (ignoreCase) {
            str1 = str1.toLowerCase();
            str2 = str2.toLowerCase();
        }
        sz = str2.length();
        while ( (x = str1.indexOf(str2, y)) != -1) {
            y = x + sz;
            cnt++;
        }
        return cnt;
    }

    /**
     * @function
     * @param str1
     * @param str2
     * @return  str1中包含str2的个数
     */
    public static int occurTimes(String str1, String str2) {
        int cnt = 0;
        int x = 0;
        int y = 0;
        int sz = 0;
        if (IsNullOrEmpty(str1) || IsNullOrEmpty(str2)) {
            return 0;
        }
        sz = str2.length();
        while ( (x = str1.indexOf(str2, y)) != -1) {
            y = x + sz;
            cnt++;
        }
        return cnt;
    }

    public static boolean IsNullOrEmpty(String sInput) {

        // Whitespace-only input is not treated as empty.
        if (sInput == null || "".equals(sInput)) {
            return true;
        }
        return false;
    }

    /**
     * @function 查看是否包含单词（属性）
     * @param ignoreCase 是否忽略大小写
     * @param source 源字符串
     * @param word 单词
     * @return boolean
     */
    public static boolean matches(boolean ignoreCase, String source, String word) {
        char char1 = ' ';
        char char2 = ' ';
        char char3 = ' ';
        boolean bValue = false;
        int times = 0;

        if (ignoreCase) {
            source = source.toLowerCase();
            word = word.toLowerCase();
        }

        if (source.equals(word)) {
            return true; //元素与属性完全相等
        }
        if (source.indexOf(word) == -1) {
            bValue = false;
            return bValue; //无匹配元素
        }
        // Each iteration examines the first remaining occurrence and, if rejected, cuts source
        // just past it.
        times = StringUtil.occurTimes(ignoreCase, source, word);
        for (int i = 0; i < times; i++) {
            int index = source.indexOf(word);
            // At the head or the tail only one neighbour exists. A word both at head and tail
            // equals source and returned above.
            if (index == 0 || index + word.length() == source.length()) { //作为头与尾的前缀 后缀
              if(index != 0 && index + word.length() == source.length()){ //作为尾的后缀
                char3 = source.charAt(index - 1);
                if(Character.isLetterOrDigit(char3)){
                  bValue = false;
                  return bValue;
                }else{
                    bValue = true;
                    return bValue;
                }
              }

                // Only reached with index 0. A remainder equal to the word follows the rejected
                // occurrence directly, so it is part of a longer word.
                if (source.length() == word.length()) {
                    return false;
                }
                char2 = source.charAt( word.length());
                if (Character.isLetterOrDigit(char2)) {
                    bValue = false;
                    source = source.substring(index + word.length(), source.length());
                } else {
                    bValue = true;
                    return bValue;
                }
            } else { //中间的前缀 后缀
                char1 = source.charAt(index - 1);
                char2 = source.charAt(index + word.length());
                if (Character.isLetterOrDigit(char1) || Character.isLetterOrDigit(char2)) {
                    bValue = false;
                    source = source.substring(index + word.length(), source.length());
                    if (source.length() == 0) {
                        return false;
                    }
                } else {
                    bValue = true;
                    return bValue;
                }
            }
        }
        return bValue;
    }

    /**
     * @function 获得单词在所出字符串中位置
     * @param ignoreCase 是否忽略大小写
     * @param source 源字符串
     * @param word 待查单词
     * @return int 单词位置
     */
    public static int matchesIndex(boolean ignoreCase, String source, String word) {
        int index = -1;
        int saveIndex = 0;
        String temp = "";

        if (!StringUtil.matches(ignoreCase, source, word)) {
            throw new IllegalArgumentException("要查找索引的字符串中无匹配的单词\r\n" + "字符串: " + source + "\t单词: " + word);
        }
        if (ignoreCase) {
            source = source.toLowerCase();
            word = word.toLowerCase();
        }

        while (true) {
            index = source.indexOf(word, saveIndex);
            // The slice ends with the candidate, so matches checks only the character before it;
            // the character after it is checked here. A candidate at the slice start is accepted.
            temp = source.substring(saveIndex, index + word.length());
            if (StringUtil.matches(true, temp, word) && (index + word.length() == source.length()
                    || !Character.isLetterOrDigit(source.charAt(index + word.length())))) {
                break;
            } else {
                saveIndex = index + word.length();
            }
        }
        return index;
    }

    /**
     * Comma-separated items: blank gives 0, otherwise commas + 1. "a[1],b[2]" gives 2, "a," gives
     * 2.
     */
    public static int getTableCount(String hiddenStr) {
        int Len;
        int result = 1;
        int Len1 = hiddenStr.length();
        if (hiddenStr.trim().equals("")) {
            return 0;
        }
        for (Len = 0; Len < Len1; Len++) {
            if (hiddenStr.substring(Len, Len + 1).compareTo(",") == 0) {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * Text before the first '[' of the item; surrounding spaces are kept.
     */
    public static String getTableName(int index, String hiddenStr) {
        String result = "";
        String tableStr = "";
        tableStr = getTable(index, hiddenStr);
        if (tableStr.trim().equals("")) {
            return "";
        }
        if (tableStr.indexOf("[") == -1) {
            return "";
        }
        for (int Len = 0; Len < tableStr.length(); Len++) {
            if (tableStr.substring(Len, Len + 1).compareTo("[") != 0) {
                result = result + tableStr.substring(Len, Len + 1);
            } else {
                break;
            }
        }
        return result;
    }

    public static int getTableRow(int index, String hiddenStr) {
        String result = "";
        String tableStr = "";
        tableStr = getTable(index, hiddenStr);
        if (tableStr.trim().equals("")) {
            return 0;
        }
        if (tableStr.indexOf("[") == -1) {
            return 0;
        }
        if (tableStr.indexOf("]") == -1) {
            return 0;
        }
        result = tableStr.substring(tableStr.indexOf("[") + 1, tableStr.indexOf("]"));
        // Non-numeric text between the brackets makes parseInt throw NumberFormatException. "b[2]"
        // gives 2.
        return Integer.parseInt(result);
    }

    /**
     * Index is 1-based, and out of range gives "". getTable(2, "a[1], b[2]") gives " b[2]", commas
     * excluded.
     */
    public static String getTable(int index, String hiddenStr) {
        String result = "";
        int tableIndex = 1;
        int Len1 = hiddenStr.length();
        if (hiddenStr.trim().equals("")) {
            return "";
        }
        if ( (index > getTableCount(hiddenStr)) || (index < 1)) {
            return "";
        }
        for (int Len = 0; Len < Len1; Len++) {
            if (hiddenStr.substring(Len, Len + 1).compareTo(",") == 0) {
                tableIndex++;
            }
            if (tableIndex == index) {
                if (hiddenStr.substring(Len, Len + 1).compareTo(",") != 0) {
                    result = result + hiddenStr.substring(Len, Len + 1);
                }
            }
        }
        return result;
    }

    /**
     * @function 参数替换, 包含大小写
     * @param oldStr 老字符串
     * @param paras 参数
     * @return 新的字符串
     */
    public static String replace(String oldStr, Map paras) {
      return replace(oldStr,paras,true);
    }

    /**
     * @function 参数替换, 包含大小写
     * @param oldStr 老字符串
     * @param paras 参数
     * @param isCaseSensitive 大小写敏感
     * @return 新的字符串
     */
    public static String replace(String oldStr, Map paras,boolean isCaseSensitive){
      // Keys are applied in map iteration order, so a later key also matches text inserted by an
      // earlier value. A null value leaves its key unreplaced.
      Iterator iter = paras.keySet().iterator();
      while (iter.hasNext()) {
          String key = (String) iter.next();
          oldStr = StringUtil.replace(oldStr, key, (String) paras.get(key),isCaseSensitive);
      }
      return oldStr;
     
    }

  /**
   * 根据属性的名称从消息字符串中获得属性的值
   * @param messageString
   * @param paraName
   * @return paraValue
   */
  public static String getMessageValue(String messageString,String paraName){
    // Reads the MessageCreater.getString format. Every token must hold '[' and ',', or substring
    // throws. getMessageValue("1:[appName,zy]", "APPNAME") gives "zy", untrimmed.
    StringTokenizer st = new StringTokenizer(messageString,";");
    while(st.hasMoreTokens()){
      String token = st.nextToken().trim();
      String name = token.substring(token.indexOf("[") + 1,token.indexOf(",")).trim();
      if(name.equalsIgnoreCase(paraName))return token.substring(token.indexOf(",")+1,token.indexOf("]"));
    }
    return null;
  }

  /**
   * Shared by all callers. randlist gathers suffixes drawn while the clock reads no later than
   * currentMill.
   */
  static long currentMill = 0;
  static List randlist = new ArrayList();

  public static String getUniqueID() {
    long tempMill;
    // Suffix is 0 to 9999, unpadded.
    String randstr = String.valueOf((int) (Math.random() * 10000));
    synchronized (randlist) {
      tempMill = System.currentTimeMillis();
      // The time is read under the lock, so the list always holds the suffixes of its millisecond.
      // Same millisecond: redraw until unused. A later millisecond empties the list.
      // Either way the suffix is recorded, so later calls in this millisecond avoid it.
      if (tempMill <= currentMill) {
        while (randlist.contains(randstr)) {
          randstr = String.valueOf((int) (Math.random() * 10000));
        }
      }
      else {
        currentMill = tempMill;
        randlist.clear();
      }
      randlist.add(randstr);
    }
    return tempMill + "_" + randstr;
  }

    public static void main(String[] args) {

        String msg = "1:[,abc];2:[abc,]";
        Map map = new HashMap();
        map.put("reportID", "1617");
        // Prints 1617, since the key matches ignoring case.
        System.out.println(replace("ReportID", map, false));
    }
}
