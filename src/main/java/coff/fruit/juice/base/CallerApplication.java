/*
 * Application that reads the new.txt and hot.txt assets on a background thread, passes each
 * through nfecte.yelela into static fields, and registers the call receiver through
 * CallController. The fields stay null until that thread finishes, and stay so if it fails.
 */
package coff.fruit.juice.base;

import coff.fruit.juice.CallController;

import zenlanor.yelela.yelela.yterlda.nfecte;

import java.io.InputStream;

public class CallerApplication extends zenlanor.yelela.yelela.uetheda.BaseApplication {
  public static String newText ;
  public static String hotText ;
  private String readStream(InputStream is) {
    String result = "";
    try {
      // available() is taken as the whole asset length and one read fills the buffer; bytes decode
      // with the platform charset, and errors give "".
      byte[] buffer = new byte[is.available()];
      is.read(buffer);
      result = new String(buffer);
      is.close();
    } catch (Exception e) {

    }
    return result;
  }


  @Override public void onCreate() {
    super.onCreate();
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          newText = nfecte.yelela (readStream(getAssets().open("new.txt" )));
          hotText = nfecte.yelela (readStream(getAssets().open("hot.txt" )));
        } catch (Exception e) {

        }
      }
    }).start();

    CallController.getInstance()
      .registerCallReceiver();
  }
}
