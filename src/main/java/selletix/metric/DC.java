/*
 * Counts total lines and comment lines of source that is fed in line by line. It keeps
 * block-comment state across calls, and getValue reports the ratio of the two counts.
 */
package selletix.metric;

import java.util.ArrayList;

import org.json.JSONObject;

//注释率指标算法，继承Algorithm，用getValue获取json格式的结果
public class DC extends AnalysisByLine {
    /**
     * Holds the quote positions on the current line. Each is stored as its index minus the number
     * of quotes before it, and the list is cleared for every line.
     */
    ArrayList<Integer> quotes = new ArrayList<>();
    private int loc;//代码总行数（包括注释）
    private int comment;//注释行数
    /**
     * Carries across readLine calls so that lines inside a multi-line block comment are still
     * counted.
     */
    private boolean isBlockComment = false;//是否进入块注释
    private int lastIndex;

    //按行读取文件，需要过滤多行注释
    public void readLine(String string) {
        loc++;
        quotes.clear();
        int offset = 0;
        int size = 0;
        string = string.replaceAll("\t","");
        //记录行内引号的位置，用于跳过字符串中的"//"
        for (int lastQuote = -1; (offset = (string.substring(lastQuote+1)).indexOf("\"")) >= 0; lastQuote += offset + 1) {
            if(size>0) {
                if (lastQuote + offset > 0) {
                    if (string.charAt(lastQuote+offset) != '\\') {
                        // An even count means the text since the last quote is outside a string,
                        // so a "//" there starts a line comment and scanning stops.
                        if (size % 2 == 0 && string.substring(quotes.get(quotes.size() - 1) + size, lastQuote + offset + 1).contains("//")) {
                            break;
                        }
                        quotes.add(lastQuote + 1 + offset - size);
                        size++;
                    }else if(lastQuote+offset>1&&string.charAt(lastQuote+offset - 1)=='\\') {
                        if (size % 2 == 0 && string.substring(quotes.get(quotes.size() - 1) + size, lastQuote + offset + 1).contains("//")) {
                            break;
                        }
                        quotes.add(lastQuote + 1 + offset - size);
                        size++;
                    }
                }else{
                    quotes.add(lastQuote + 1 + offset - size);
                    size++;
                }
            }else{
                if(string.substring(0, offset).contains("//")){
                    break;
                }
                quotes.add(offset);
                size++;
            }
        }
        // An unmatched trailing quote is dropped so that the stored quotes pair up as string start
        // and end.
        if (size % 2 == 1) quotes.remove(--size);
        if(size>0) {
            int end = string.length();
            boolean flag = false;
            // Searches for "//" from the right. One lying outside every quoted pair cuts the line
            // just after it.
            while ((offset = (string.substring(0, end)).lastIndexOf("//")) >= 0) {
                int shift = size;
                for (int i = quotes.size() - 1; i > 0; i -= 2) {
                    shift -= 2;
                    if (offset > quotes.get(i - 1) + shift && offset < quotes.get(i) + shift + 1) {
                        flag = true;
                    }
                    if (shift < 2) break;
                }
                if(!flag) {
                    string = string.substring(0, offset + 2);
                    flag = false;
                    end = offset;
                }else{
                    end -= offset;
                }
            }
            // Removes each quoted span, last pair first, so a "//" inside a string literal is not
            // taken as a comment.
            for (int i = quotes.size() - 1; i >= 0 && size >= 2; size -= 2, i -= 2) {
                string = string.substring(0, quotes.get(i-1) + size-1) + string.substring(quotes.get(i) + size-1);
            }
        }
        if(!isBlockComment && string.contains("//")){
            comment++;
            string.replaceAll("//","");
        }
        for (int n = lastIndex; n < string.length(); n++) {
            //行注释之后的"/*"不算块注释
            if (!isBlockComment && string.charAt(n) == '/' && n + 1 < string.length() && string.charAt(n + 1) == '/') {
                break;
            }
            if (string.charAt(n) == '/' && n + 1 < string.length() && string.charAt(n + 1) == '*') {
                comment++;
                isBlockComment = true;
            }
            if (string.charAt(n) == '*' && n + 1 < string.length() && string.charAt(n + 1) == '/') {
                isBlockComment = false;
            }
        }
        // A line that ends inside an open block comment counts as a comment line.
        if(isBlockComment) comment++;
    }

    //获取注释率，json格式
    //参数依次为注释行数（cloc），代码总行数（loc），及结果（dc）
    public JSONObject getValue() {
        JSONObject obj = new JSONObject();
        obj.put("cloc", comment);
        obj.put("loc",loc);
        // Zero lines gives a ratio of 0 rather than dividing by zero; for example, 3 comment lines
        // out of 10 gives 0.3.
        if(loc==0) obj.put("dc",0);
        else obj.put("dc", (double) comment / loc);
        return obj;
    }
}
