/*
 * Opens the system camera on click and asks it to save the photo into a fresh temporary file
 * created by the chat activity.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ChatCameraListener
  implements View.OnClickListener
{
  final TaldaZoChatActivity activity;

  ChatCameraListener(TaldaZoChatActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    // The path is kept in a static field so that the result for request code 1 can find the
    // captured picture later.
    TaldaZoChatActivity.imagePath = this.activity.createTempImageFile();
    intent.putExtra("output", Uri.fromFile(new File(TaldaZoChatActivity.imagePath)));
    this.activity.startActivityForResult(intent, 1);
  }
}
