package app.pkginfo;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import algorithm.Optimizer;
import app.excel.DeviceId;
import app.util.DensityUtils;
import kotlin.jvm.functions.Function0;
import app.model.Blank;
import app.model.Material;
import state.CutState;

public final class AppUtils {

    /**
     * Cuts the counts from one bar of the material and returns what stays of it. The break is kept
     * in state when it is the first, or when it leaves a smaller share of its bar than the one
     * kept. Counts are indexed like blanks; a break that cuts nothing is not kept.
     */
    public static int findBestBreak(Material material, List blanks, CutState state, int[] counts, int left, int loss) {
        int[] lengths = new int[counts.length];
        int pieces = 0;
        for (int i = 0; i < counts.length; i++) {
            lengths[i] = ((Blank) blanks.get(i)).length;
            pieces += counts[i];
        }
        int rest = material.length - Optimizer.usedLength(lengths, counts);
        if (pieces == 0) {
            return rest;
        }
        if (state.usedBlanks == null || (double) rest / material.length < (double) state.left / state.material.length) {
            List<Blank> used = new ArrayList<>();
            for (int i = 0; i < blanks.size(); i++) {
                Blank blank = (Blank) blanks.get(i);
                used.add(new Blank(blank.bianHao, blank.length, i < counts.length ? counts[i] : 0));
            }
            state.usedBlanks = used;
            state.material = material;
            state.left = rest;
        }
        return rest;
    }

    /**
     * Signing in stores this device's id as "token" on users/{uid}. When another device has signed in
     * since, this one is signed out, told so, and onSignedOut runs. Without a signed-in user there is
     * nothing to check.
     */
    public static void verifyLoginToken(Activity activity, Function0<?> onSignedOut) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String deviceId = DeviceId.getDeviceId(activity.getApplicationContext());
        FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get()
                .addOnSuccessListener(snapshot -> {
                    Object token = snapshot.get("token");
                    if (token != null && !token.equals(deviceId)) {
                        FirebaseAuth.getInstance().signOut();
                        DensityUtils.showToast(R.string.login_other_device);
                        onSignedOut.invoke();
                    }
                });
    }
}
