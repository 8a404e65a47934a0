/*
 * Builds a static, insertion-ordered map from emoticon codes such as "[微笑]" to image file names
 * when the class loads, reading the emoji.json asset through App.getInstance() and falling back to
 * 24 built-in entries when the parse yields null. parseJsonFileToEmoticons turns that map into
 * "fileName,code" strings, and the hard-coded xhsEmoticonArray in the same format is returned only
 * if that conversion throws. Because loading runs in the static initializer, the asset is read the
 * first time the class is used.
 */
package torrirex;

import cn.jalroren.axchat.app.App;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.IOUtil;

public class XhsEmoticons
{
    /**
     * Entries follow the same "file,code" order that parseJsonFileToEmoticons produces, so this
     * array can stand in for its result; the first ten file names carry a leading space.
     */
    public static String[] xhsEmoticonArray =
    {
        " 0.gif,[微笑]",         " 1.gif,[嘻嘻]",         " 2.gif,[哈哈]",         " 3.gif,[可爱]",       " 4.gif,[可怜]",
         " 5.gif,[挖鼻]",        " 6.gif,[吃惊]",         " 7.gif,[害羞]",         " 8.gif,[挤眼]",       " 9.gif,[闭嘴]",
        "10.gif,[鄙视]",        "11.gif,[爱你]",         "12.gif,[泪]",           "13.gif,[偷笑]",       "14.gif,[亲亲]",
        "15.gif,[生病]",        "16.gif,[太开心]",       "17.gif,[白眼]",         "18.gif,[右哼哼]",     "19.gif,[左哼哼]",
        "20.gif,[嘘]",          "21.gif,[衰]",           "22.gif,[委屈]",         "23.gif,[吐]",         "24.gif,[哈欠]",
        "25.gif,[抱抱]",        "26.gif,[怒]",           "27.gif,[疑问]",         "28.gif,[馋嘴]",       "29.gif,[拜拜]",
        "30.gif,[思考]",        "31.gif,[汗]",           "32.gif,[困]",           "33.gif,[睡觉]",       "34.gif,[钱]",
        "35.gif,[失望]",        "36.gif,[酷]",           "37.gif,[色]",           "38.gif,[哼]",         "39.gif,[鼓掌]",
        "40.gif,[晕]",          "41.gif,[悲伤]",         "42.gif,[抓狂]",         "43.gif,[黑线]",       "44.gif,[阴险]",
        "45.gif,[怒骂]",        "46.gif,[互粉]",         "47.gif,[心]",           "48.gif,[心碎]",       "49.gif,[猪头]",
        "50.gif,[熊猫]",        "51.gif,[兔子]",         "52.gif,[ok]",           "53.gif,[耶]",         "54.gif,[good]",
        "55.gif,[NO]",         "56.gif,[赞]",            "57.gif,[来]",           "58.gif,[弱]",         "59.gif,[草泥马]",
        "60.gif,[神马]",       "61.gif,[囧]",            "62.gif,[浮云]",         "63.gif,[给力]",       "64.gif,[围观]",
        "65.gif,[威武]",       "66.gif,[奥特曼]",        "67.gif,[礼物]",         "68.gif,[钟]",         "69.gif,[话筒]",
        "70.gif,[蜡烛]",       "71.gif,[蛋糕]",          "72.png,[加油]",         "73.png,[加油干]",     "74.png,[专注]",
        "75.png,[忙疯了]",     "76.png,[666]",          "77.png,[推眼镜]",        "78.png,[会议]",       "79.png,[开车]",
        "80.png,[出差]",       "81.png,[茶]",           "82.png,[公文包]",        "83.png,[休假]",       "84.png,[鸡腿]",
        "85.png,[握手]",       "86.png,[告辞]",
    };

    /**
     * Keyed by emoticon code with the file name as value; the reference is final but the contents
     * stay mutable, and LinkedHashMap keeps insertion order, which is the JSON field order when
     * the asset parses.
     */
    public final static Map<String,String> sXhsEmoticonHashMap = new LinkedHashMap<>();
    static
    {
        //获取当前应用"/assets"下的"emoji.json"文件的输入流
        InputStream is = new AssetReader(App.getInstance()).getInputFromAssets("emoji.json");


        //清除所有发送键盘表情
        sXhsEmoticonHashMap.clear();
        try
        {
            List<String> emssageEmoticonContenetList =  new ArrayList<>();


            //将表情 表情代表字符  放入到HashMap中
            JSONObject jsonObject = JSON.parseObject(IOUtil.readStr(is), Feature.OrderedField);
            if(jsonObject!=null) {
                Map<String,Object> map = new LinkedHashMap<>(jsonObject);
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // getString turns a non-string value into text with toString, and a JSON null
                    // gives a null file name.
                    String fileName = jsonObject.getString(key);
                    emssageEmoticonContenetList.add(fileName+","+key);
                    sXhsEmoticonHashMap.put(key, fileName);
                }
            }else{
                addDefaultXhsEmoticon();

            }
        }
        catch (Exception e)
        {
            // A read or parse failure is only printed; the map then stays empty, because the
            // defaults are added only when parseObject returns null.
            e.printStackTrace();
        }
    }

    /**
     * Called only from the static initializer after clear(), so these 24 pairs are the whole map
     * in the fallback case.
     */
    private static void addDefaultXhsEmoticon() {
        sXhsEmoticonHashMap.put("[拜拜]","j_baibai.png");
        sXhsEmoticonHashMap.put("[白眼]","j_baiyan.png");
        sXhsEmoticonHashMap.put("[冰冻]","j_bingdong.png");
        sXhsEmoticonHashMap.put("[鼻涕]","j_biti.png");
        sXhsEmoticonHashMap.put("[大哭]","j_daku.png");
        sXhsEmoticonHashMap.put("[大笑]","j_daxiao.png");
        sXhsEmoticonHashMap.put("[大赞]","j_dazan.png");
        sXhsEmoticonHashMap.put("[得意]","j_deyi.png");
        sXhsEmoticonHashMap.put("[发呆]","j_fadai.png");
        sXhsEmoticonHashMap.put("[发怒]","j_fanu.png");
        sXhsEmoticonHashMap.put("[尴尬]","j_ganga.png");
        sXhsEmoticonHashMap.put("[害羞]","j_haixiu.png");
        sXhsEmoticonHashMap.put("[红包]","j_hongbao.png");
        sXhsEmoticonHashMap.put("[金星]","j_jinxing.png");
        sXhsEmoticonHashMap.put("[恐惧]","j_kongju.png");
        sXhsEmoticonHashMap.put("[冷汗]","j_lenghan.png");
        sXhsEmoticonHashMap.put("[流汗]","j_liuhan.png");
        sXhsEmoticonHashMap.put("[亲亲]","j_qinqin.png");
        sXhsEmoticonHashMap.put("[微笑]","j_weixiao.png");
        sXhsEmoticonHashMap.put("[笑哭]","j_xiaoku.png");
        sXhsEmoticonHashMap.put("[吓傻]","j_xiasha.png");
        sXhsEmoticonHashMap.put("[邪恶]","j_xiee.png");
        sXhsEmoticonHashMap.put("[眩晕]","j_xuanyun.png");
        sXhsEmoticonHashMap.put("[眼泪]","j_yanlei.png");
    }

    /**
     * Rebuilds the array from the current map on every call, in map order; for example the default
     * entry "[拜拜]" becomes "j_baibai.png,[拜拜]". An empty map yields an empty array rather than
     * xhsEmoticonArray.
     */
    public static String[] parseJsonFileToEmoticons()
    {
        try
        {
            List<String> emssageEmoticonContentList =  new ArrayList<>();
            Iterator it = sXhsEmoticonHashMap.keySet().iterator();
            while (it.hasNext())
            {
                //得到表情代表的字符
                String key = (String) it.next();
                //得到对应表情文件名
                String fileName = sXhsEmoticonHashMap.get(key);
                // A null file name appears as the text "null" in the joined string.
                emssageEmoticonContentList.add(fileName+","+key);
            }
           // Passing a zero-length array lets toArray allocate a String[] of exactly the list's
           // size.
           return emssageEmoticonContentList.toArray(new
                    String[0]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // 出错时返回默认的表情数组
            return xhsEmoticonArray;
        }
    }
}
