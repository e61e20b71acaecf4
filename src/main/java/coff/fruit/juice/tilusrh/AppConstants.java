/*
 * Package name read once at class load; names the preferences file.
 */
package coff.fruit.juice.tilusrh;

public class AppConstants {

    public static final String PACKAGE_NAME = zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getPackageName();

}
