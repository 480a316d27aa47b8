// Stand-in for FirebaseUI Auth's e-mail form (the sign-in service is not served): its e-mail field.
package com.firebase.ui.auth.ui.email;

public class EmailFormFragment {
    public static class Field {
        public String text;

        public void setText(String text) {
            this.text = text;
        }
    }

    public final Field emailField = new Field();
}
