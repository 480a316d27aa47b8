package app.account.model;

import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;

/** 바인더로부터 결과를 얻는 인터페이스 */
public interface ResultParser {

    /** 파싱된 객체 리턴 */
    Object parse(IBinder binder) throws RemoteException, IOException, AccountException;
}
