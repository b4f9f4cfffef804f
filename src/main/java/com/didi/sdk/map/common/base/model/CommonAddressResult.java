/*
 * Plain mutable holder filled through setters. Every field may be null, and toString handles each
 * case.
 */
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/**
 * The address found for a point on the map: the chosen POI, the POIs around it, what caused the
 * lookup ({@code source}) and where the answer came from ({@code dataSource}).
 */
public class CommonAddressResult {
    private RpcPoi rpcPoi;
    private List<RpcPoi> poiList;
    private String source;
    private String dataSource;

    public RpcPoi getRpcPoi() {
        return rpcPoi;
    }

    public void setRpcPoi(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public List<RpcPoi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<RpcPoi> poiList) {
        this.poiList = poiList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public String toString() {
        // Only the chosen POI's display name and the list size are printed. A null POI or
        // base_info prints null, and a null list prints 0, as in poi=null, pois=0.
        return "CommonAddressResult{poi=" + (rpcPoi == null || rpcPoi.base_info == null ? null : rpcPoi.base_info.displayname)
                + ", pois=" + (poiList == null ? 0 : poiList.size()) + ", source=" + source + ", dataSource=" + dataSource + '}';
    }
}
