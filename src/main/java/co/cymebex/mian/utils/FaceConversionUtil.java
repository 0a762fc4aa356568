/*
 * Loads the emoji list once into a shared instance. It maps each bracketed text to a drawable id
 * and splits the emojis into pages for a picker. getExpression turns every known bracketed text in
 * a string into an image span, and addFace builds one such span for text being typed. The map is
 * empty until getFileText runs; getExpression calls it itself.
 */
package co.cymebex.mian.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.cymebex.R;
import co.cymebex.mian.bean.ChatEmoji;

import com.mireren.utils.DeviceUtils;

/**
 * 表情：assets/emoji 每行一个 "图片名,[文字]"（如 emoji_1.png,[微笑]），图片在 drawable 中。
 * 文字中的 [xx] 显示成对应的表情图片。
 */
public class FaceConversionUtil {

    /**
     * 每页的表情数，每页最后再放一个删除键
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Matches an opening bracket, one or more characters that are not brackets, and a closing
     * bracket. In "[[a]]" only "[a]" matches, and bracketed text not in the map stays as text.
     */
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil instance;

    /**
     * 分页后的表情，最后再放一个空页：表情面板只为最后一页之前的各页建表格
     */
    public List<List<ChatEmoji>> emojiLists = new ArrayList<List<ChatEmoji>>();
    private final Map<String, Integer> faces = new HashMap<String, Integer>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 读表情文件，建好文字到图片的对应和分页
     */
    public void getFileText(Context context) {
        // Loading is guarded by emojiLists being non-empty. A null file leaves it empty, so the
        // next call retries. A file with no usable line still adds the trailing empty page, so it
        // is never read again.
        if (!emojiLists.isEmpty()) {
            return;
        }
        List<String> lines = FileUtils.getEmojiFile(context);
        if (lines == null) {
            return;
        }
        List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
        for (String line : lines) {
            String[] parts = line.trim().split(",");
            if (parts.length < 2) {
                continue;
            }
            String fileName = parts[0].trim();
            int dot = fileName.lastIndexOf('.');
            // Drops the extension, so emoji_1.png looks up the drawable emoji_1. A name whose last
            // dot is its first character is kept whole.
            String name = dot > 0 ? fileName.substring(0, dot) : fileName;
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // An id of 0 means no such drawable, so the line is skipped.
            if (resId == 0) {
                continue;
            }
            String character = parts[1].trim();
            // A repeated text keeps the last line's image in the map, but both entries stay in the
            // pages.
            faces.put(character, resId);
            ChatEmoji emoji = new ChatEmoji();
            emoji.setId(resId);
            emoji.setCharacter(character);
            emojis.add(emoji);
        }
        // With 45 emojis, pages start at 0, 20 and 40 and hold 20, 20 and 5 emojis, each plus a
        // delete key with no text. With the empty page added, that gives four lists.
        for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
            List<ChatEmoji> page = new ArrayList<ChatEmoji>(emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size())));
            ChatEmoji delete = new ChatEmoji();
            delete.setId(R.drawable.face_del_icon);
            page.add(delete);
            emojiLists.add(page);
        }
        emojiLists.add(new ArrayList<ChatEmoji>());
    }

    /**
     * 把文字中的表情换成图片后显示在 textView 上，保留原有的样式
     */
    public void getExpression(TextView textView, Context context, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            textView.setText("");
            return;
        }
        getFileText(context);
        // SpannableString copies any spans already on a Spanned text, so its styles are kept.
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = FACE.matcher(text);
        // Images are 1.2 times the text size in pixels, so a 30 px font gives 36 px images.
        int size = (int) (textView.getTextSize() * 1.2f);
        while (matcher.find()) {
            Integer resId = faces.get(matcher.group());
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * 输入框中插入的一个表情
     */
    public SpannableString addFace(Context context, int imgId, String character) {
        SpannableString spannable = new SpannableString(character);
        Drawable drawable = ContextCompat.getDrawable(context, imgId);
        if (drawable != null) {
            // Images are 20 dp in size. If the drawable is missing, the text is returned without a
            // span.
            int size = DeviceUtils.dp2px(context, 20);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), 0, character.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
