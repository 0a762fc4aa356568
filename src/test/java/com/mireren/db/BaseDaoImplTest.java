/*
 * A Robolectric test saves the same LoginUserinfo twice through BaseDaoImpl, checks that the table
 * holds one row with the second nickname and all other fields intact, then clears the table by its
 * name and finds it empty.
 */
package com.mireren.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mireren.bean.LoginUserinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoImplTest {

    @Test
    public void storedUserIsReadBackAndClearedByTableName() throws Exception {
        BaseDaoImpl<LoginUserinfo, String> dao = new BaseDaoImpl<>(RuntimeEnvironment.getApplication(), LoginUserinfo.class);
        LoginUserinfo user = new LoginUserinfo();
        user.setUserid("u42");
        user.setToken("secret");
        user.setNickname("车友");
        dao.saveOrUpdate(user);
        user.setNickname("老司机");
        // The second save has the same user id, so it is expected to update the row instead of
        // adding one, leaving a count of 1.
        dao.saveOrUpdate(user);

        List<LoginUserinfo> stored = dao.queryAll();
        assertEquals(1, stored.size());
        assertEquals("u42", stored.get(0).getUserid());
        assertEquals("secret", stored.get(0).getToken());
        assertEquals("老司机", stored.get(0).getNickname());

        // delete is given the table name, tb_user_info, and clears every row in it.
        dao.delete("tb_user_info");
        assertTrue(dao.queryAll().isEmpty());
    }
}
