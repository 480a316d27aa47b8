/*
 * Declares storing one UserInfo, deleting a list of them, and reading every stored UserInfo.
 */
package app.db.dao;

import java.util.ArrayList;
import java.util.List;

import app.model.UserInfo;

public interface UserDao {
    void insert(UserInfo userinfo);

    void deleteAll(List<? extends UserInfo> userInfos);

    ArrayList<UserInfo> queryAll();
}
