package selletix.metric;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class DCTest {
    //按行读入，统计注释行数和总行数
    @Test
    public void countsCommentLinesAndAllLines() {
        DC dc = new DC();
        dc.readLine("int a = 1;");
        dc.readLine("// note");
        dc.readLine("int b;");
        JSONObject value = dc.getValue();
        assertEquals(1, value.getInt("cloc"));
        assertEquals(3, value.getInt("loc"));
    }
}
