// Stand-in for the storage of the laser platform's um, wh and rs services: a table in memory.
package cn.com.qj.bff.service;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class MemoryTable<T> {
    private final Map<Integer, T> rows = new LinkedHashMap<>();
    private final Class<T> type;
    private final String idField;
    private final String codeField;
    private final List<String> ignored;
    private int nextId;

    public MemoryTable(Class<T> type, String idField, String codeField, String... ignored) {
        this.type = type;
        this.idField = idField;
        this.codeField = codeField;
        this.ignored = Arrays.asList(ignored);
    }

    public synchronized T insert(Object domain) {
        T row = copy(domain, BeanUtils.instantiateClass(type));
        BeanWrapper wrapper = new BeanWrapperImpl(row);
        wrapper.setPropertyValue(idField, ++nextId);
        if (null != codeField && StringUtils.isBlank(wrapper.getPropertyValue(codeField))) {
            wrapper.setPropertyValue(codeField, String.format("%06d", nextId));
        }
        if (wrapper.isWritableProperty("dataState") && null == wrapper.getPropertyValue("dataState")) {
            wrapper.setPropertyValue("dataState", 0);
        }
        rows.put(nextId, row);
        return get(nextId);
    }

    public synchronized T get(Integer id) {
        return rows.containsKey(id) ? copy(rows.get(id), BeanUtils.instantiateClass(type)) : null;
    }

    public synchronized boolean update(Integer id, Object domain) {
        return rows.containsKey(id) && null != copy(domain, rows.get(id));
    }

    public synchronized boolean updateState(Integer id, Integer dataState, Integer oldDataState) {
        BeanWrapper wrapper = rows.containsKey(id) ? new BeanWrapperImpl(rows.get(id)) : null;
        if (null == wrapper || (null != oldDataState && !oldDataState.equals(wrapper.getPropertyValue("dataState")))) {
            return false;
        }
        wrapper.setPropertyValue("dataState", dataState);
        return true;
    }

    public synchronized boolean delete(Integer id) {
        return null != rows.remove(id);
    }

    /** The rows whose properties match each parameter naming one (contains when fuzzy), cut by page and rows. */
    public synchronized SupQueryResult<T> query(Map<String, Object> param) {
        boolean fuzzy = Boolean.parseBoolean(String.valueOf(param.get("fuzzy")));
        List<T> matches = new ArrayList<>();
        for (Integer id : rows.keySet()) {
            BeanWrapper wrapper = new BeanWrapperImpl(rows.get(id));
            if (param.entrySet().stream().allMatch(e -> !wrapper.isReadableProperty(e.getKey())
                    || matches(wrapper.getPropertyValue(e.getKey()), e.getValue(), fuzzy))) {
                matches.add(get(id));
            }
        }
        SupQueryResult<T> result = new SupQueryResult<>();
        result.setTotal(matches.size());
        if (StringUtils.isNotBlank(param.get("page")) && StringUtils.isNotBlank(param.get("rows"))) {
            int size = Integer.parseInt(param.get("rows").toString());
            int from = Math.min((Integer.parseInt(param.get("page").toString()) - 1) * size, matches.size());
            matches = matches.subList(from, Math.min(from + size, matches.size()));
        }
        result.setList(matches);
        return result;
    }

    private static boolean matches(Object value, Object wanted, boolean fuzzy) {
        String have = Objects.toString(value, ""), want = Objects.toString(wanted, "");
        return fuzzy ? have.contains(want) : have.equals(want);
    }

    private <R> R copy(Object source, R target) {
        BeanWrapper from = new BeanWrapperImpl(source), to = new BeanWrapperImpl(target);
        for (PropertyDescriptor property : from.getPropertyDescriptors()) {
            String name = property.getName();
            Object value = from.isReadableProperty(name) ? from.getPropertyValue(name) : null;
            if (null != value && to.isWritableProperty(name) && !ignored.contains(name)) {
                to.setPropertyValue(name, value);
            }
        }
        return target;
    }
}
