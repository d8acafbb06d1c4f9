/*
 * Plain data holder for one station, stored and restored by Gson.
 */
package com.app.login.dominican;

public class Station {
    public String name;
    public String imageUrl;
    public String streamUrl;
    public String genre;
}
