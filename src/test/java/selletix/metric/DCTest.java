/*
 * Checks DC through the JSON from getValue, where cloc counts comment lines, loc counts all lines
 * and dc is their ratio; string literals hide comment marks.
 */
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

    //注释率为小数，无行时为0
    @Test
    public void ratioIsAFraction() {
        // With no lines dc is expected to be 0; with one comment line out of three it is 1/3,
        // within 1e-9.
        assertEquals(0, new DC().getValue().getDouble("dc"), 0);
        DC dc = new DC();
        dc.readLine("int a = 1;");
        dc.readLine("// note");
        dc.readLine("int b;");
        assertEquals(1.0 / 3, dc.getValue().getDouble("dc"), 1e-9);
    }

    //字符串中的"//"和"/*"不算注释，字符串后的"//"算
    @Test
    public void skipsCommentMarksInsideStrings() {
        assertEquals(1, cloc("System.out.println(\"hi\"); // greet"));
        assertEquals(0, cloc("String url = \"http://example.com\";"));
        assertEquals(1, cloc("String url = \"http://example.com\"; // home"));
        // The escaped quotes stay inside the literal, so the // after them is still string text.
        assertEquals(0, cloc("q = \"say \\\"hi\\\" // no\";"));
        assertEquals(1, cloc("q = \"say \\\"hi\\\"\"; // yes"));
        assertEquals(1, cloc("f(\"a\", \"x//\", \"b\"); // c"));
        assertEquals(0, cloc("f(\"x//\", \"a//b\");"));
        assertEquals(1, cloc("a(\"x\"); //\"hi\""));
        assertEquals(0, cloc("p = \"/*\" + \"a\";", "int y;"));
    }

    //块注释中的"//"和未配对的引号，行注释中的"/*"
    @Test
    public void blockCommentHoldingSlashesAndAnUnpairedQuote() {
        assertEquals(3, cloc("/**", " * see <a href=\"https://x.org\">the \"spec", " */", "int y;"));
        assertEquals(3, cloc("/*", " * http://example.com", " */"));
        assertEquals(1, cloc("int x; // see /* here", "int y;"));
    }

    /**
     * A fresh DC per call keeps counts from earlier assertions apart.
     */
    private static int cloc(String... lines) {
        DC dc = new DC();
        for (String line : lines) {
            dc.readLine(line);
        }
        return dc.getValue().getInt("cloc");
    }
}
