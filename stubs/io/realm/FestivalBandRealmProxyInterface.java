/*
 * Stand-in for the interface that Realm's annotation processor generates for the FestivalBand model:
 * the accessors that the enhancer adds to the model and that FestivalBandRealmProxy overrides.
 */
package io.realm;

import pt.velridor.Realm.Band;
import pt.velridor.Realm.BandBiography;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalEdition;
import pt.velridor.Realm.Performance;
import pt.velridor.Realm.Video;

public interface FestivalBandRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$festival_id();
    public void realmSet$festival_id(Long value);
    public Long realmGet$band_id();
    public void realmSet$band_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public Long realmGet$festival_edition_id();
    public void realmSet$festival_edition_id(Long value);
    public Festival realmGet$festival();
    public void realmSet$festival(Festival value);
    public Band realmGet$band();
    public void realmSet$band(Band value);
    public FestivalEdition realmGet$festivalEdition();
    public void realmSet$festivalEdition(FestivalEdition value);
    public RealmList<Performance> realmGet$performances();
    public void realmSet$performances(RealmList<Performance> value);
    public RealmList<BandBiography> realmGet$bandBiographies();
    public void realmSet$bandBiographies(RealmList<BandBiography> value);
    public RealmList<Video> realmGet$videos();
    public void realmSet$videos(RealmList<Video> value);
}
