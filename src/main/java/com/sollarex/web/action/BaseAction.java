/*
 * Base class for actions: it holds one error, warning and info message plus a redirect address,
 * and converts between DataSet records and Java objects. Reading a DataSet walks each Record's
 * columns into a name-to-value string map. That map is either returned as is or handed to
 * BeanRefUtil.setFieldValue to fill a new instance of the given class. Writing goes the other way:
 * BeanRefUtil.getFieldValueMap turns each object into a map, and its entries become values of a
 * new Record appended to the target DataSet. Subclasses call these protected helpers and set
 * messages or a redirect while handling a request.
 */
package com.sollarex.web.action;

import com.sollarex.web.common.tools.BeanRefUtil;
import com.sollarex.web.exception.FrameException;
import com.sollarex.web.vo.Column;
import com.sollarex.web.vo.DataSet;
import com.sollarex.web.vo.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class BaseAction {

    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 警告信息
     */
    private String warnMessage;

    /**
     * 一般信息
     */
    private String infoMessage;

    /**
     * 是否redirect前端。如果不为空设置为发送地址。
     */
    private String sendUrl;

    public void setSendUrl(String sendUrl) {
        this.sendUrl = sendUrl;
    }

    public String getSendUrl() {
        // An unset address reads as an empty string rather than null, so callers can use the
        // result without a null check.
        if(sendUrl == null) {
            return "";
        }
        return sendUrl;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getWarnMessage() {
        return warnMessage;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    /**
     * Each hit call overwrites the stored message of its kind, so only the last message of each
     * kind is kept.
     */
    public void hitErrorMessage(String message) {
        errorMessage = message;
    }

    public void hitWarnMessage(String message) {
        warnMessage = message;
    }

    public void hitInfoMessage(String message) {
        infoMessage = message;
    }

    /**
     * Empty hook; subclasses may override it to prepare state from the request context.
     */
    public void init(IContext context) {

    }

    /**
     * 解析DataSet 返回List<Map>
     * @param dataset
     * @return
     * @throws FrameException
     */
    protected List<Map<String, String>> datasetToMap(DataSet dataset) throws FrameException {
        // A null DataSet raises FrameException rather than returning an empty list.
        if(dataset == null) {
            throw new FrameException("datasetToList方法DataSet参数为空");
        }
        List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
        List<Record> records = dataset.getRecords();
        for (Record record : records) {
            // One fresh map per record, keyed by column name and holding each Column's getValue
            // string.
            Map<String, String> valMap  = new HashMap<String, String>();
            for (Entry<String, Column> column : record.getColumns().entrySet()) {
                valMap.put(column.getKey(), column.getValue().getValue());
            }
            maps.add(valMap);
        }

        return maps;
    }

    /**
     * 解析DataSet 返回List<class>
     * @param dataset
     * @return
     * @throws FrameException
     */
    protected List datasetToList(DataSet dataset, Class clazz) throws FrameException {
        if(dataset == null) {
            throw new FrameException("datasetToList方法DataSet参数为空");
        }
        List<Record> records = dataset.getRecords();
        Object obj;
        List lst = new ArrayList();
        try {
            for (Record record : records) {
                // The class needs a no-argument constructor usable by newInstance; otherwise the
                // instantiation or access exception is printed and rethrown as a FrameException
                // carrying its message.
                obj = clazz.newInstance();
                Map<String, String> valMap  = new HashMap<String, String>();
                for (Entry<String, Column> column : record.getColumns().entrySet()) {
                    valMap.put(column.getKey(), column.getValue().getValue());
                }
                // Filling fields from the column map is delegated to BeanRefUtil.setFieldValue;
                // one object is added per record, in record order.
                BeanRefUtil.setFieldValue(obj, valMap);
                lst.add(obj);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new FrameException(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new FrameException(e.getMessage());
        }
        return lst;
    }

    /**
     * 解析DataSet 返回List<class>
     * @param dataset
     * @return
     * @throws FrameException
     */
    protected List datasetToList(DataSet dataset, Class clazz, String[] recordStatus) throws FrameException {
        if(dataset == null) {
            throw new FrameException("datasetToList方法DataSet参数为空");
        }
        List<Record> records = dataset.getRecords();
        Object obj;
        List lst = new ArrayList();
        // Statuses are joined with a trailing bar, e.g. {"1","3"} gives "1|3|"; recordStatus must
        // not be null.
        String recordStatusString = "";
        for(String status : recordStatus) {
            recordStatusString += status + "|";
        }

        try {
            for (Record record : records) {
                obj = clazz.newInstance();
                Map<String, String> valMap  = new HashMap<String, String>();
                // A record is kept when its status text occurs in the joined string: with "1|3|",
                // status 3 is found at index 2 and converted, while status 2 gives -1 and the
                // record is skipped.
                if(recordStatusString.indexOf(String.valueOf(record.getStatus())) >= 0) {
                    for (Entry<String, Column> column : record.getColumns().entrySet()) {
                        valMap.put(column.getKey(), column.getValue().getValue());
                    }
                    BeanRefUtil.setFieldValue(obj, valMap);
                    lst.add(obj);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new FrameException(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new FrameException(e.getMessage());
        }
        return lst;
    }

    /**
     * 解析DataSet 返回Object
     * @param dataset
     * @return
     * @throws FrameException
     */
    protected Object datasetToObject(DataSet dataset, Class clazz) throws FrameException {
        // Converts every record, then returns the first object, or null when the DataSet has no
        // records; a null DataSet still throws.
        List lst = datasetToList(dataset, clazz);
        if(lst != null && lst.size() > 0) {
            return lst.get(0);
        }
        return null;
    }


    /**
     * List 转dataset
     * @param lst
     * @param dataset
     */
    protected void listToDataset(List lst, DataSet dataset) {
        // A null list or DataSet makes the call a no-op; otherwise each list element becomes one
        // new Record appended in list order.
        if(lst == null || dataset == null) {
            return;
        }
        for(Object obj : lst) {
            Record record = new Record();
            Map<String, String> fieldValMap = BeanRefUtil.getFieldValueMap(obj);
            for(Entry<String, String> fieldVal : fieldValMap.entrySet()) {
                record.setValue(fieldVal.getKey(), fieldVal.getValue());
            }
            dataset.addRecord(record);
        }
    }

    /**
     * Object 转dataset
     * @param obj
     * @param dataset
     */
    protected void objectToDataset(Object obj, DataSet dataset) {
        // Only obj is checked for null, so dataset must be non-null; exactly one Record is
        // appended.
        if(obj == null) {
            return;
        }
        Record record = new Record();
        Map<String, String> fieldValMap = BeanRefUtil.getFieldValueMap(obj);
        for(Entry<String, String> fieldVal : fieldValMap.entrySet()) {
            record.setValue(fieldVal.getKey(), fieldVal.getValue());
        }
        dataset.addRecord(record);
    }

    protected void sendRedirect(String url) {
        // A null url leaves any earlier redirect address in place.
        if(url != null) {
            setSendUrl(url);
        }
    }
}
