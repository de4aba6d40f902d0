/*
 * Maps a booking countdown bucket id to the three string resource ids used for sharing text: a
 * countdown line, a destination line and a hotel line. The constructor fills the map, and each
 * getter goes through resolveResources, which falls back to the post set for any id the map lacks.
 */
package com.valraren.tda.components.sharing;

import android.annotation.SuppressLint;

import com.valraren.tda.R;

import java.util.HashMap;
import java.util.Map;

public class SharingBookingTimeResources {

    /**
     * Fallback set that resolveResources returns for unmapped ids. It is one static instance
     * shared by every SharingBookingTimeResources.
     */
    public static final ResourceIds defaultResources = new ResourceIds(R.string.countdown_share_post,R.string.destination_share_post,R.string.hotel_share_post);

    // Keyed by the booking countdown bucket id.
    @SuppressLint("UseSparseArrays")
    public Map<Integer, ResourceIds> resourcesByStatus = new HashMap<>();

    public SharingBookingTimeResources(){

        ResourceIds resourceIdsPre = new ResourceIds(R.string.countdown_share_pre, R.string.destination_share_pre, R.string.hotel_share_pre);
        ResourceIds resourceIdsToday = new ResourceIds(R.string.countdown_share_today, R.string.destination_share_today, R.string.hotel_share_today);
        ResourceIds resourceIdsDuring = new ResourceIds(R.string.countdown_share_during, R.string.destination_share_during, R.string.hotel_share_during);

        resourcesByStatus.put(0,resourceIdsPre);
        resourcesByStatus.put(1,resourceIdsToday);
        // Buckets 1 and 3 hold the same ResourceIds object, and so do buckets 2 and 4 below, so a
        // change to one entry's fields shows up under both keys.
        resourcesByStatus.put(3,resourceIdsToday);
        resourcesByStatus.put(2,resourceIdsDuring);
        resourcesByStatus.put(4,resourceIdsDuring);
    }

    public int getCountdownText(Integer bookingCountdownBucketId){
        return resolveResources(bookingCountdownBucketId).getCountdownText();
    }

    public int getDestinationText(Integer bookingCountdownBucketId){
        return resolveResources(bookingCountdownBucketId).getDestinationText();
    }

    public int getHotelText(Integer bookingCountdownBucketId){
        return resolveResources(bookingCountdownBucketId).getHotelText();
    }

    public final ResourceIds resolveResources(Integer bookingCountdownBucketId){
         ResourceIds resources = resourcesByStatus.get(bookingCountdownBucketId);

         // HashMap.get returns null both for an absent key and for a null id. For example, bucket
         // 4 yields the during texts, while 7 or null yields defaultResources.
         return resources != null ? resources : defaultResources;
    }

    public static class ResourceIds {

        public int countdownText;
        public int destinationText;
        public int hotelText;

        public ResourceIds(int countdownText, int destinationText, int hotelText){
            this.countdownText = countdownText;
            this.destinationText = destinationText;
            this.hotelText = hotelText;
        }

        public int getCountdownText() {
            return countdownText;
        }

        public int getDestinationText() {
            return destinationText;
        }

        public int getHotelText() {
            return hotelText;
        }
    }
}
