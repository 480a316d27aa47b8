/*
 * Tutorial screen that supplies its layout and title through the BaseActivity overrides and wires
 * three buttons to click handlers in onCreate. Both video buttons are hidden as soon as they are
 * found, so only the cut button is reachable, although each hidden button still gets a listener.
 */
package app.activity;

import app.excel.ResourceHelper;
import android.os.Bundle;
import android.widget.Button;

import com.pritaria.jalnovia.global.R;

import print.ViewClickListener;

import app.base.BaseActivity;


public class TeachActivity extends BaseActivity {

   public static final int DEFAULT_VALUE = 0;
   public Button cutButton;
   public Button videoButton1;
   public Button videoButton2;

   @Override
   public final int getLayoutId() {
      return R.layout.activity_teach;
   }

   @Override
   public final String getPageTitle() {
      return ResourceHelper.getString2(R.string.tutorial_titile);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The views must be looked up after super.onCreate, which is where the base class is
      // expected to inflate the layout from getLayoutId.
      this.cutButton = (Button)this.findViewById(R.id.teach_cut);
      this.videoButton1 = (Button)this.findViewById(R.id.teach_video1);
      this.videoButton2 = (Button)this.findViewById(R.id.teach_video2);
      // 8 is View.GONE: the buttons take no space in the layout. Their listeners stay attached and
      // would fire if visibility were restored.
      this.videoButton1.setVisibility(8);
      this.videoButton2.setVisibility(8);
      // Cut uses guide action 0, the second video uses guide action 1, and the first video uses
      // ViewClickListener with code 3.
      this.cutButton.setOnClickListener(new GuideClickListener(this, 0));
      this.videoButton1.setOnClickListener(new ViewClickListener(this, 3));
      this.videoButton2.setOnClickListener(new GuideClickListener(this, 1));
   }
}
