package selletix.metric;

import java.util.ArrayList;

import org.json.JSONObject;

//注释率指标算法，继承Algorithm，用getValue获取json格式的结果
public class DC extends AnalysisByLine {
    ArrayList<Integer> quotes = new ArrayList<>();
    private int loc;//代码总行数（包括注释）
    private int comment;//注释行数
    private boolean isBlockComment = false;//是否进入块注释
    private int lastIndex;

    //按行读取文件，需要过滤多行注释
    public void readLine(String string) {
        loc++;
        quotes.clear();
        int count = 0;
        int size = 0;
        string = string.replaceAll("\t","");
        //记录行内引号的位置，用于跳过字符串中的"//"
        for (int line = -1; (count = (string.substring(line+1)).indexOf("\"")) >= 0; line += count + 1) {
            if(size>0) {
                if (line + count > 0) {
                    if (string.charAt(line+count) != '\\') {
                        if (size % 2 == 0 && string.substring(quotes.get(quotes.size() - 1) + size, line + count + 1).contains("//")) {
                            break;
                        }
                        quotes.add(line + 1 + count - size);
                        size++;
                    }else if(line+count>1&&string.charAt(line+count - 1)=='\\') {
                        if (size % 2 == 0 && string.substring(quotes.get(quotes.size() - 1) + size, line + count + 1).contains("//")) {
                            break;
                        }
                        quotes.add(line + 1 + count - size);
                        size++;
                    }
                }else{
                    quotes.add(line + 1 + count - size);
                    size++;
                }
            }else{
                if(string.substring(0, count).contains("//")){
                    break;
                }
                quotes.add(count);
                size++;
            }
        }
        if (size % 2 == 1) quotes.remove(--size);
        if(size>0) {
            int ss = string.length();
            boolean flag = false;
            while ((count = (string.substring(0, ss)).lastIndexOf("//")) >= 0) {
                int p = size;
                for (int i = quotes.size() - 1; i > 0; i -= 2) {
                    p -= 2;
                    if (count > quotes.get(i - 1) + p && count < quotes.get(i) + p + 1) {
                        flag = true;
                    }
                    if (p < 2) break;
                }
                if(!flag) {
                    string = string.substring(0, count + 2);
                    flag = false;
                    ss = count;
                }else{
                    ss -= count;
                }
            }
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
        if(isBlockComment) comment++;
    }

    //获取注释率，json格式
    //参数依次为注释行数（cloc），代码总行数（loc），及结果（dc）
    public JSONObject getValue() {
        JSONObject obj = new JSONObject();
        obj.put("cloc", comment);
        obj.put("loc",loc);
        if(loc==0) obj.put("dc",0);
        else obj.put("dc", (double) comment / loc);
        return obj;
    }
}
