/*
 * Orders Contact items by name in pinyin order and drives a letter overlay on IContactView that
 * hides itself shortly after the last showLetter call.
 */
package co.cymebex.mian.utils.presenter;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import co.cymebex.mian.ui.violation.bean.Contact;
import co.cymebex.mian.view.IContactView;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ContactPresenter implements Comparator<Contact>{

    private Context context;
    private IContactView iContactView;
    private String key;
    private AsyncQueryHandler aueryHandler;
    String ostr1;
    String ostr2;
    private Handler handler;

    public ContactPresenter(Context context,IContactView iContactView) {
        this.context = context;
        this.iContactView=iContactView;
    }


    @Override
    public int compare(Contact object1, Contact object2) {
        // Names must be non-null. A differing character pair is ordered by each character's first
        // pinyin reading, falling back to the char difference when either has none, such as a
        // Latin letter. Homophones with the same reading move on to the next pair, and when one
        // name is a prefix of the other, the shorter sorts first. Example: 李 gives "li3" and 王
        // gives "wang2", so 李四 sorts before 王五.
        ostr1 = object1.getName();
        ostr2 = object2.getName();
        for (int i = 0; i < ostr1.length()&&i<ostr2.length(); i++) {
            char ch1 = ostr1.charAt(i);
            char ch2 = ostr2.charAt(i);
            if (Character.isSupplementaryCodePoint(ch1)
                    || Character.isSupplementaryCodePoint(ch2)) {
                i++;
            }
            if (ch1 != ch2) {
                if (Character.isSupplementaryCodePoint(ch1)
                        ||Character.isSupplementaryCodePoint(ch2)) {
                    return ch1 - ch2;
                }else{
                    String pinyin1 = pinyin(ch1);
                    String pinyin2 = pinyin(ch2);
                    if (pinyin1 != null && pinyin2 != null) {
                        if (!pinyin1.equals(pinyin2)) {
                            return pinyin1.compareTo(pinyin2);
                        }
                    } else {
                        return ch1 - ch2;
                    }
                }
            }
        }
        return ostr1.length() - ostr2.length();


    }

    private String pinyin(char ch1) {
        String[] hanyuPinyinStringArray = PinyinHelper.toHanyuPinyinStringArray(
                ch1);
        if(hanyuPinyinStringArray==null){
            return null;
        }else{
            // Only the first reading is used, so a character with several readings sorts by the
            // first one pinyin4j returns.
            return hanyuPinyinStringArray[0];
        }
    }




    public void showLetter(String key){
        this.key=key;
        // Created on first use with the calling thread's Looper, so the first call must come from
        // a thread that has one, such as the main thread.
        if(handler==null) {
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch(msg.what){
                        case 1:
                            // The key is read when the message runs, so the latest showLetter
                            // value is shown. Any pending hide is dropped and rescheduled, so
                            // rapid calls keep the letter visible until 500 ms after the last one.
                            iContactView.showLetter(ContactPresenter.this.key);
                            handler.removeMessages(2);
                            handler.sendEmptyMessageDelayed(2, 500);
                            break;
                        case 2:
                            iContactView.hideLetter();
                            break;
                    }

                }
            };

        }
        handler.sendEmptyMessage(1);
    }
}
