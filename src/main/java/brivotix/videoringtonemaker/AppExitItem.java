/*
 * Holds app entries, each with a name, package name, icon string and description, in two static
 * lists shared by the whole process. The list setters assign the given list itself and the getters
 * return that same object, so an edit made through one caller's reference is seen by every other
 * caller.
 */
package brivotix.videoringtonemaker;

import java.util.ArrayList;

public class AppExitItem
{

   public static class AllLinkData {

      /**
       * Both lists start empty. setAllLinkData replaces this one and getAllLinkData returns it.
       * setLinkData and getLinkData do the same for front_link_data.
       */
      public static ArrayList<AllLinkData> Exit_link_data = new ArrayList<>();
      public static ArrayList<AllLinkData> front_link_data = new ArrayList<>();

      String AppDescrption = "";
      String AppIcon = "";
      String AppName = "";
      String PkgName = "";

      public static ArrayList<AllLinkData> getLinkData() {
         return front_link_data;
      }

      public static ArrayList<AllLinkData> getAllLinkData() {
         return Exit_link_data;
      }
      public static void setLinkData(ArrayList<AllLinkData> link_data) {
         AllLinkData.front_link_data = link_data;
      }


      public static void setAllLinkData(ArrayList<AllLinkData> link_data) {
         AllLinkData.Exit_link_data = link_data;
      }


      public String getAppDescreption() {
         return AppDescrption;
      }

      public String getAppIcon() {
         return AppIcon;
      }

      public String getAppName() {
         return AppName;
      }

      public String getPkgName() {
         return PkgName;
      }

      public void setAppDescreption(String appDescrption) {
         AppDescrption = appDescrption;
      }

      public void setAppIcon(String appIcon) {
         AppIcon = appIcon;
      }

      public void setAppName(String appName) {
         AppName = appName;
      }

      public void setPkgName(String pkgName) {
         PkgName = pkgName;
      }
   }

}
