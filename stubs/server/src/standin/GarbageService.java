// Stand-in for the content server's waste collection endpoints: dates from content/garbage/<module uuid>.json, reminders kept in memory.
package standin;

import java.text.Collator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The data file holds "variants" [{id, title}] and "districts" [{id, title, streets: [name],
 * collections: [{date: "yyyy-MM-dd", variants: [variant id]}]}]; only dates from today on are answered.
 */
@SuppressWarnings("unchecked")
class GarbageService {

    private final StandInServer server;
    /** device | module | district → subscribed variant ids. */
    private final Map<String, Set<Long>> reminders = new HashMap<String, Set<Long>>();

    GarbageService(StandInServer server) {
        this.server = server;
    }

    synchronized JSONObject answer(String endpoint, JSONObject request, String device) throws Exception {
        Object moduleId = request.get("id");
        JSONObject data = moduleId instanceof String && ((String) moduleId).matches("[\\w.-]+")
                ? (JSONObject) server.readJson("garbage/" + moduleId + ".json") : null;
        if (data == null) {
            return StandInServer.fail("Unbekannter Abfallkalender");
        }
        JSONArray districts = (JSONArray) data.get("districts");
        Map<Long, JSONObject> variants = new TreeMap<Long, JSONObject>();
        for (Object variant : (JSONArray) data.get("variants")) {
            variants.put(number(((JSONObject) variant).get("id")), (JSONObject) variant);
        }
        JSONObject answer = new JSONObject();
        switch (endpoint) {
            case "NextCollectionDates.json":
                answer.put("collectionDates", nextDates(districts, variants));
                answer.put("variants", data.get("variants"));
                return answer;
            case "Streets.json":
                answer.put("streets", streets(districts));
                return answer;
            case "Districts.json":
                JSONArray list = new JSONArray();
                for (Object district : districts) {
                    list.add(idTitle((JSONObject) district));
                }
                sortByTitle(list);
                answer.put("districts", list);
                return answer;
            case "MyReminders.json":
                answer.put("districts", myReminders(device, moduleId, districts, variants));
                return answer;
            case "DistrictDetail.json":
            case "AddReminderMultiple.json":
            case "RemoveReminderMultiple.json":
            case "RemoveReminder.json":
                break;
            default:
                return null;
        }
        JSONObject district = find(districts, number(request.get("district_id")));
        if (district == null) {
            return StandInServer.fail("Unbekannter Bezirk");
        }
        Set<Long> subscribed = reminders.computeIfAbsent(device + "|" + moduleId + "|" + district.get("id"),
                key -> new TreeSet<Long>());
        List<Long> variantIds = new ArrayList<Long>();
        Object ids = request.containsKey("variant_ids") ? request.get("variant_ids") : request.get("variant_id");
        for (Object id : ids instanceof JSONArray ? (JSONArray) ids : ids == null ? new JSONArray() : Collections.singletonList(ids)) {
            if (!variants.containsKey(number(id))) {
                return StandInServer.fail("Unbekannte Abfallart");
            }
            variantIds.add(number(id));
        }
        switch (endpoint) {
            case "DistrictDetail.json":
                answer.put("district", idTitle(district));
                answer.put("collectionDates", districtDates(district, variants));
                answer.put("reminder", reminderArray(subscribed, variants));
                return answer;
            case "AddReminderMultiple.json":
                subscribed.addAll(variantIds);
                break;
            default:
                subscribed.removeAll(variantIds);
                break;
        }
        JSONObject reminderData = new JSONObject();
        reminderData.put("reminder", reminderArray(subscribed, variants));
        answer.put("data", reminderData);
        return answer;
    }

    private JSONArray nextDates(JSONArray districts, Map<Long, JSONObject> variants) {
        Map<String, JSONArray> byDate = new TreeMap<String, JSONArray>();
        for (Object item : districts) {
            JSONObject district = (JSONObject) item;
            for (Object collection : upcoming(district)) {
                for (Object variantId : (JSONArray) ((JSONObject) collection).get("variants")) {
                    JSONObject entry = new JSONObject();
                    entry.put("district", idTitle(district));
                    entry.put("waste_type", idTitle(variants.get(number(variantId))));
                    byDate.computeIfAbsent((String) ((JSONObject) collection).get("date"), key -> new JSONArray()).add(entry);
                }
            }
        }
        JSONArray dates = new JSONArray();
        for (Map.Entry<String, JSONArray> date : byDate.entrySet()) {
            dates.add(collectionDate(date.getKey(), date.getValue()));
        }
        return dates;
    }

    private JSONArray districtDates(JSONObject district, Map<Long, JSONObject> variants) {
        JSONArray dates = new JSONArray();
        for (Object item : upcoming(district)) {
            JSONObject collection = (JSONObject) item;
            JSONArray entries = new JSONArray();
            for (Object variantId : (JSONArray) collection.get("variants")) {
                JSONObject entry = new JSONObject();
                entry.put("variant", idTitle(variants.get(number(variantId))));
                entries.add(entry);
            }
            dates.add(collectionDate((String) collection.get("date"), entries));
        }
        return dates;
    }

    private JSONArray streets(JSONArray districts) {
        JSONArray streets = new JSONArray();
        for (Object item : districts) {
            for (Object name : (JSONArray) ((JSONObject) item).get("streets")) {
                JSONObject street = new JSONObject();
                street.put("title", name);
                street.put("district", idTitle((JSONObject) item));
                streets.add(street);
            }
        }
        sortByTitle(streets);
        return streets;
    }

    private JSONArray myReminders(String device, Object moduleId, JSONArray districts, Map<Long, JSONObject> variants) {
        JSONArray list = new JSONArray();
        for (Object item : districts) {
            JSONObject district = idTitle((JSONObject) item);
            Set<Long> subscribed = reminders.get(device + "|" + moduleId + "|" + district.get("id"));
            if (subscribed != null && !subscribed.isEmpty()) {
                JSONArray entries = new JSONArray();
                for (Long id : subscribed) {
                    entries.add(idTitle(variants.get(id)));
                }
                district.put("reminders", entries);
                list.add(district);
            }
        }
        return list;
    }

    private static JSONArray reminderArray(Set<Long> subscribed, Map<Long, JSONObject> variants) {
        JSONArray list = new JSONArray();
        for (Long id : subscribed) {
            JSONObject entry = new JSONObject();
            entry.put("variant", idTitle(variants.get(id)));
            list.add(entry);
        }
        return list;
    }

    private static List<Object> upcoming(JSONObject district) {
        String today = LocalDate.now().toString();
        List<Object> upcoming = new ArrayList<Object>();
        for (Object collection : (JSONArray) district.get("collections")) {
            if (((String) ((JSONObject) collection).get("date")).compareTo(today) >= 0) {
                upcoming.add(collection);
            }
        }
        upcoming.sort((a, b) -> ((String) ((JSONObject) a).get("date")).compareTo((String) ((JSONObject) b).get("date")));
        return upcoming;
    }

    private static JSONObject collectionDate(String date, JSONArray variants) {
        JSONObject entry = new JSONObject();
        entry.put("date", StandInServer.dateObject(date + " 00:00:00"));
        entry.put("variant", variants);
        return entry;
    }

    private static JSONObject find(JSONArray districts, long id) {
        for (Object district : districts) {
            if (number(((JSONObject) district).get("id")) == id) {
                return (JSONObject) district;
            }
        }
        return null;
    }

    private static JSONObject idTitle(JSONObject source) {
        JSONObject copy = new JSONObject();
        copy.put("id", source.get("id"));
        copy.put("title", source.get("title"));
        return copy;
    }

    private static void sortByTitle(JSONArray list) {
        Collator collator = Collator.getInstance(Locale.GERMAN);
        list.sort((a, b) -> collator.compare(((JSONObject) a).get("title"), ((JSONObject) b).get("title")));
    }

    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
