/*
 * Jackson maps the holiday details JSON onto the private fields through their @JsonProperty names
 * and reads nothing else; no setters or constructors are declared, so the implicit no-argument
 * constructor and field access are what fill each instance. The field initializers give the
 * starting values that stay in place whenever a key is missing. Accommodation, Overview and
 * LegalImage are nested the same way, and each getter hands back its field as stored.
 */
package com.valraren.network.models.response.holidaydetails;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.valraren.network.models.common.Coordinate;
import com.valraren.network.models.response.common.GenericContentWithTextArray;
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction;
import com.valraren.network.models.response.common.text.Collapsible;
import com.valraren.network.models.response.search.result.DealBanner;
import com.valraren.network.models.response.search.result.HotelBrand;
import com.valraren.network.models.response.search.result.HotelBrandBanner;
import com.valraren.network.models.response.search.result.Multimedia;

import java.util.List;

/**
 * The holiday details of one package (MBaaS holiday details call). Callers read it both through the
 * getters and as Kotlin properties. Package inclusions, accommodation, price and overview are never
 * null: an absent key leaves an empty object; every other field may be null.
 */
public class HolidayDetailsResponse {

    /**
     * Starts as an empty string, so a response without packageId still yields a non-null id.
     */
    @JsonProperty("packageId")
    private String packageId = "";

    @JsonProperty("accommodation")
    private Accommodation accommodation = new Accommodation();

    @JsonProperty("packageInclusions")
    private PackageInclusions packageInclusions = new PackageInclusions();

    @JsonProperty("price")
    private Price price = new Price();

    /**
     * Has no initializer, so it stays null when the key is absent; callers must check before use.
     */
    @JsonProperty("cta")
    private RichCallToAction cta;

    @JsonProperty("promoCode")
    private String promoCode;

    @JsonProperty("duration")
    private String duration;

    @JsonProperty("deal")
    private String deal;

    @JsonProperty("dealBanner")
    private DealBanner dealBanner;

    /**
     * The initializer gives overview a Collapsible that is itself non-null by default, so the
     * chain getOverview().getCollapsible() has no null link unless the JSON supplies one.
     */
    @JsonProperty("overview")
    private Overview overview = new Overview();

    @JsonProperty("featured")
    private List<String> featured;

    @JsonProperty("facilities")
    private GenericContentWithTextArray facilities;

    @JsonProperty("locationAndMap")
    private GenericContentWithTextArray locationAndMap;

    /**
     * Null and an empty list are distinct here: null means the key was absent, while an empty
     * array arrives as an empty list.
     */
    @JsonProperty("genericSections")
    private List<GenericContentWithTextArray> genericSections;

    @JsonProperty("concept")
    private Concept concept;

    @JsonProperty("weather")
    private Weather weather;

    /**
     * Read through getLegalImages; each entry pairs an image with its link, and either part may be
     * null.
     */
    @JsonProperty("legalImages")
    private List<LegalImage> legalImages;

    /**
     * The getters return the stored objects themselves, so changes made to a returned list or
     * object show up in this response.
     */
    public String getPackageId() {
        return packageId;
    }

    public Accommodation getAccommodation() {
        return accommodation;
    }

    public PackageInclusions getPackageInclusions() {
        return packageInclusions;
    }

    public Price getPrice() {
        return price;
    }

    public RichCallToAction getCta() {
        return cta;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getDuration() {
        return duration;
    }

    public String getDeal() {
        return deal;
    }

    public DealBanner getDealBanner() {
        return dealBanner;
    }

    public Overview getOverview() {
        return overview;
    }

    public List<String> getFeatured() {
        return featured;
    }

    public GenericContentWithTextArray getFacilities() {
        return facilities;
    }

    public GenericContentWithTextArray getLocationAndMap() {
        return locationAndMap;
    }

    public List<GenericContentWithTextArray> getGenericSections() {
        return genericSections;
    }

    public Concept getConcept() {
        return concept;
    }

    public Weather getWeather() {
        return weather;
    }

    public List<LegalImage> getLegalImages() {
        return legalImages;
    }

    /**
     * The hotel of the package. multimedia is never null; its items may be.
     */
    public static class Accommodation {

        /**
         * Starts empty rather than null, so a hotel name can be shown without a null check.
         */
        @JsonProperty("name")
        private String name = "";

        @JsonProperty("locationText")
        private String locationText;

        @JsonProperty("ratingImage")
        private String ratingImage;

        /**
         * Unlike name and multimedia, reviews has no default and is null when the key is missing.
         */
        @JsonProperty("reviews")
        private List<Review> reviews;

        @JsonProperty("multimedia")
        private Multimedia multimedia = new Multimedia();

        @JsonProperty("hotelBrand")
        private HotelBrand hotelBrand;

        @JsonProperty("hotelBrandBanner")
        private HotelBrandBanner hotelBrandBanner;

        /**
         * Null when the JSON carries no geo key, so map placement must handle a hotel without
         * coordinates.
         */
        @JsonProperty("geo")
        private Coordinate geo;

        public String getName() {
            return name;
        }

        public String getLocationText() {
            return locationText;
        }

        public String getRatingImage() {
            return ratingImage;
        }

        public List<Review> getReviews() {
            return reviews;
        }

        public Multimedia getMultimedia() {
            return multimedia;
        }

        public HotelBrand getHotelBrand() {
            return hotelBrand;
        }

        public HotelBrandBanner getHotelBrandBanner() {
            return hotelBrandBanner;
        }

        public Coordinate getGeo() {
            return geo;
        }
    }

    /**
     * The overview paragraphs and how they are truncated.
     */
    public static class Overview {

        /**
         * Defaults to a new Collapsible, so truncation settings exist even when the key is absent.
         */
        @JsonProperty("collapsible")
        private Collapsible collapsible = new Collapsible();

        /**
         * May be null even though collapsible is not; the two are filled independently.
         */
        @JsonProperty("text")
        private List<String> text;

        public Collapsible getCollapsible() {
            return collapsible;
        }

        public List<String> getText() {
            return text;
        }
    }

    /**
     * A legal image (e.g. a bonding logo) and the page it links to.
     */
    public static class LegalImage {

        /**
         * Either imageURL or link may be absent, because neither field has a default.
         */
        @JsonProperty("imageURL")
        private String imageURL;

        @JsonProperty("link")
        private String link;

        public String getImageURL() {
            return imageURL;
        }

        public String getLink() {
            return link;
        }
    }
}
