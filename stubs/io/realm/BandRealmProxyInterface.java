/*
 * Stand-in for the interface that Realm's annotation processor generates for the Band model:
 * the accessors that the enhancer adds to the model and that BandRealmProxy overrides.
 */
package io.realm;

import pt.velridor.Realm.BandBiography;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.Video;

public interface BandRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$photo_url();
    public void realmSet$photo_url(String value);
    public Integer realmGet$popularity();
    public void realmSet$popularity(Integer value);
    public String realmGet$spotify_id();
    public void realmSet$spotify_id(String value);
    public RealmList<FestivalBand> realmGet$festivalBands();
    public void realmSet$festivalBands(RealmList<FestivalBand> value);
    public RealmList<BandBiography> realmGet$bandBiographies();
    public void realmSet$bandBiographies(RealmList<BandBiography> value);
    public RealmList<Video> realmGet$videos();
    public void realmSet$videos(RealmList<Video> value);
}
