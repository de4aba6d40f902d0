/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: a booking's destination weather (NodeApiService.getBookingWeather -> BookingResponse whose
 * garda booking carries "weather").
 *   GET /api/bookings/{reservationCode}/weather
 * One station for the destination of the booking (destinations.json): its monthly climate, and a
 * 7-day forecast from today when the trip starts within a week or is under way. Each day's
 * temperatures are the month's averages moved by the day's weather type (sun warmer, rain colder).
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookingWeatherHandler implements Handler {

    /** Forecast type codes as the app reads them: 0 sun, 1 partly cloudy, 2 cloudy, 5 rain. */
    private static final Map<Integer, Object[]> TYPES = Map.of(
            0, new Object[]{"Sunny", "weather_sun", 1, 0},
            1, new Object[]{"Partly cloudy", "weather_partially_cloudy", 0, 10},
            2, new Object[]{"Cloudy", "weather_cloudy", -2, 30},
            5, new Object[]{"Rain", "weather_rain", -3, 80});
    static final int FORECAST_DAYS = 7;

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) {
        Map<String, Object> booking = HomeCardsHandler.findBooking(data, request.pathParam("reservationCode"));
        if (booking == null) {
            return Response.error(404, "no booking " + request.pathParam("reservationCode"));
        }
        Map<String, Object> garda = Trips.gardaBooking(data, booking);
        Map<String, Object> destination = Trips.destination(data, booking);
        List<Object> stations = new ArrayList<>();
        if (destination != null) {
            stations.add(station(booking, destination, LocalDate.now()));
        }
        garda.put("weather", stations);
        return Response.ok(Trips.bookingResponse(booking, garda));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> station(Map<String, Object> booking, Map<String, Object> destination, LocalDate today) {
        List<Object> months = (List<Object>) destination.get("climate");
        Map<String, Object> climate = new LinkedHashMap<>();
        climate.put("month", months);

        Map<String, Object> station = new LinkedHashMap<>();
        station.put("id", booking.get("destination"));
        station.put("city", booking.get("destination"));
        station.put("country", destination.get("country"));
        station.put("temperatureUnit", "C");
        boolean soon = !today.isBefore(Trips.departure(booking).minusDays(FORECAST_DAYS))
                && !today.isAfter(Trips.returnDate(booking));
        if (soon) {
            station.put("weatherData", forecast(destination, months, today));
        }
        station.put("climate", climate);
        return station;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> forecast(Map<String, Object> destination, List<Object> months, LocalDate today) {
        List<Object> pattern = (List<Object>) destination.get("forecastTypes");
        Map<String, Object> wind = (Map<String, Object>) destination.get("wind");
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < FORECAST_DAYS; i++) {
            LocalDate date = today.plusDays(i);
            Map<String, Object> month = (Map<String, Object>) months.get(date.getMonthValue() - 1);
            Map<String, Object> temperature = (Map<String, Object>) month.get("temperature");
            int type = ((Number) pattern.get(i % pattern.size())).intValue();
            Object[] kind = TYPES.getOrDefault(type, TYPES.get(1));
            int shift = (Integer) kind[2];
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", date.toString());
            day.put("type", type);
            day.put("typeName", kind[0]);
            day.put("icon", kind[1]);
            day.put("temperatureMax", ((Number) temperature.get("avgMax")).intValue() + shift);
            day.put("temperatureMin", ((Number) temperature.get("avgMin")).intValue() + shift);
            day.put("temperatureWater", temperature.get("avgWater"));
            day.put("windSpeed", ((Number) wind.get("speed")).intValue() + i % 3);
            day.put("windDirection", wind.get("direction"));
            day.put("windDirectionName", wind.get("directionName"));
            day.put("chanceOfRain", kind[3]);
            days.add(day);
        }
        return days;
    }
}
